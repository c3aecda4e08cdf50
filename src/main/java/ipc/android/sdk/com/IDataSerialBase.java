package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

/**
 * 实体序列化接口：xml与字节流两种格式
 */
public interface IDataSerialBase {

	byte[] toXML();

	byte[] toXML(List<AbstractDataSerialBase> lstAry, String rootName);

	Object fromXML(byte[] byteXML);

	Object fromXML(byte[] byteXML, String rootName);

	Object byteBufferToObject(ByteBuffer byteBuffer);

	int sizeOf();

	ByteBuffer objectToByteBuffer(ByteOrder byteOrder);
}

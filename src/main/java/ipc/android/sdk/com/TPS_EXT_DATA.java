/*
 * Encodes a key-frame flag and a double timestamp as a 16-byte record: an int at offset 0, four
 * padding bytes, and the double at offset 8.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TPS_EXT_DATA extends AbstractDataSerialBase {
	int bIsKey;
	double timestamp;

	/**
	 * 4-byte int, 4 bytes of padding, then an 8-byte double.
	 */
	final static public int SIZE = 16;

	@Override
	public Object byteBufferToObject(ByteBuffer byteBuffer) {
		this.bIsKey = byteBuffer.getInt();
		// This absolute read takes the double from index 8 of the whole buffer, not from the
		// current position, and does not move the position. After parsing, the position sits only
		// 4 bytes past where it began.
		this.timestamp = byteBuffer.getDouble(8);
		return this;
	}

	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
		ByteBuffer buffer = ByteBuffer.allocate(SIZE);
		buffer.order(byteOrder);
		buffer.putInt(this.bIsKey);
		// Absolute put writes the double at offset 8, after the 4 bytes of padding.
		buffer.putDouble(8, this.timestamp);
		buffer.rewind();
		return buffer;
	}

	@Override
	public int sizeOf() {
		return SIZE;
	}

	public static Object createObjectByByteBuffer(ByteBuffer byteBuffer) {
		TPS_EXT_DATA obj = new TPS_EXT_DATA();
		return obj.byteBufferToObject(byteBuffer);
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("{TPS_EXT_DATA:[");
		buf.append("bIsKey=").append(this.bIsKey).append(",");
		buf.append("timestamp=").append(this.timestamp);
		buf.append("]}");
		return buf.toString();
	}

	public int getbIsKey() {
		return bIsKey;
	}

	public void setbIsKey(int bIsKey) {
		this.bIsKey = bIsKey;
	}

	public double getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(double timestamp) {
		this.timestamp = timestamp;
	}
}

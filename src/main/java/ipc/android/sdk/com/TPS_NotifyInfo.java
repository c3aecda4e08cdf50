/*
 * Carries a notification for a device: a 32-byte device id, an int result code and a 1440-byte
 * info text, read and written in that order through a ByteBuffer. getNotifyStr and toString decode
 * the byte arrays with the platform charset and trim their NUL padding for display.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TPS_NotifyInfo extends AbstractDataSerialBase {

	final static public int SIZE = 1480;
	/**
	 * Leaves the arrays null until byteBufferToObject or a setter fills them. toString and
	 * getNotifyStr need szInfo set before they are called.
	 */
	public TPS_NotifyInfo() {	}

	byte[] szDevId;
	int nResult;
	byte[] szInfo;

	@Override
	public Object byteBufferToObject(ByteBuffer byteBuffer) {
		this.szDevId = new byte[32];
		byteBuffer.get(this.szDevId);
		// The result int is read in the caller's buffer byte order, between the 32-byte id and the
		// info text.
		this.nResult = byteBuffer.getInt();
		this.szInfo = new byte[1440];
		byteBuffer.get(this.szInfo);
		return this;
	}

	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {

		ByteBuffer buffer = ByteBuffer.allocate(SIZE);
		buffer.order(byteOrder);
		buffer.put(getBufByLen(szDevId, 32));
		buffer.putInt(this.nResult);
		// The info text must come out at 1440 bytes to keep the record layout.
		buffer.put(getBufByLen(szInfo, 1440));
		buffer.rewind();
		return buffer;

	}

	@Override
	public int sizeOf() {
		return SIZE;
	}

	public static Object createObjectByByteBuffer(ByteBuffer byteBuffer) {
		TPS_NotifyInfo obj = new TPS_NotifyInfo();
		return obj.byteBufferToObject(byteBuffer);
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("{TPS_NotifyInfo:[");
		buf.append("szDevId=").append(new String(this.szDevId).trim())
				.append(".,");
		buf.append("nResult=").append(this.nResult).append(",");
		buf.append("szInfo=").append(new String(this.szInfo).trim());
		buf.append("]}");
		return buf.toString();
	}
	/**
	 * Stores the given arrays by reference, so later changes made by the caller show through.
	 */
	public TPS_NotifyInfo(byte[] szDevId, int nResult, byte[] szInfo) {
		super();
		this.szDevId = szDevId;
		this.nResult = nResult;
		this.szInfo = szInfo;
	}

	public byte[] getSzDevId() {
		return szDevId;
	}

	public void setSzDevId(byte[] szDevId) {
		this.szDevId = szDevId;
	}

	public int getnResult() {
		return nResult;
	}

	public void setnResult(int nResult) {
		this.nResult = nResult;
	}

	public byte[] getSzInfo() {
		return szInfo;
	}

	public void setSzInfo(byte[] szInfo) {
		this.szInfo = szInfo;
	}

	public String getNotifyStr(){
		return new String(this.szInfo).trim();
	}

	
}

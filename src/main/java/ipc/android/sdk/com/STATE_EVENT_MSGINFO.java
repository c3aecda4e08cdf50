/*
 * Maps a message record of two fixed 40-byte text fields, szInfo then szUrlInfo, to and from a
 * ByteBuffer. Reading consumes 80 bytes from the caller's position and keeps each field as a
 * String decoded with the platform charset. Writing encodes both strings back, in the same order,
 * into a freshly allocated buffer.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class STATE_EVENT_MSGINFO extends AbstractDataSerialBase {
	private String szInfo;
	private String szUrlInfo;
	
	final static public int SIZE = 1536;

	@Override
	public Object byteBufferToObject(ByteBuffer byteBuffer) {
        byte[] strTmp = new byte[40];
        byteBuffer.get(strTmp);
        // All 40 bytes are decoded, so any trailing NUL padding stays inside the String, and
        // toString shows it as is.
        this.szInfo = new String(strTmp);
        strTmp = new byte[40];
        byteBuffer.get(strTmp);
        this.szUrlInfo = new String(strTmp);
		return this;
	}
	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
		ByteBuffer buffer = ByteBuffer.allocate(SIZE);
		buffer.order(byteOrder);
		// Both strings must be non-null here, because getBytes is called on them directly.
		buffer.put(getBufByLen(szInfo.getBytes(), 40));
		buffer.put(getBufByLen(szUrlInfo.getBytes(), 40));
		// Rewinding puts the position back to 0, so the caller can read or put the whole buffer
		// from its start.
		buffer.rewind();
		return buffer;
	}
	@Override
	public int sizeOf() {
		return SIZE;
	}
	
	public static Object createObjectByByteBuffer(ByteBuffer byteBuffer){
		STATE_EVENT_MSGINFO obj = new STATE_EVENT_MSGINFO();
		return obj.byteBufferToObject(byteBuffer);
	}
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append("{STATE_EVENT_MSGINFO:[");
		buf.append("szInfo=").append(this.szInfo).append(",");
		buf.append("szUrlInfo=").append(this.szUrlInfo);
		buf.append("]}");
		return buf.toString();
	}
	public String getSzInfo() {
		return szInfo;
	}
	public void setSzInfo(String szInfo) {
		this.szInfo = szInfo;
	}
	public String getSzUrlInfo() {
		return szUrlInfo;
	}
	public void setSzUrlInfo(String szUrlInfo) {
		this.szUrlInfo = szUrlInfo;
	}
}

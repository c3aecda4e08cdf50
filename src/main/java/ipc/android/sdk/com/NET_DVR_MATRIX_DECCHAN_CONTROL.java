/*
 * Maps a fixed-layout record of one long followed by one int to Java fields and back through
 * java.nio buffers. byteBufferToObject reads from the caller's buffer at its current position and
 * in whatever byte order that buffer already has. objectToByteBuffer builds a fresh buffer in the
 * order it is given and rewinds it so the result can be read from the start.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 对应C++的结构体：<br/>
 * NET_DVR_MATRIX_DECCHAN_CONTROL<br/>
 * 解码通道控制信息
 */
public class NET_DVR_MATRIX_DECCHAN_CONTROL extends AbstractDataSerialBase {
	/**
	 * Fixed byte length reported by sizeOf.
	 */
	public final static int SIZE = 8;

	/**
	 * Size without extension (including any padding).
	 */
	private long dwSize;
	private int byDecChanScaleStatus;

	@Override
	public Object byteBufferToObject(ByteBuffer mBuffer) {
		// The long must be read first; reading the int before it would shift every value by four
		// bytes.
		dwSize = mBuffer.getLong();
		byDecChanScaleStatus = mBuffer.getInt();

		return this;
	}

	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder order) {
		// The buffer holds 8 bytes for the long plus 4 for the int, 12 in all.
		ByteBuffer mBuffer = ByteBuffer.allocate(Long.SIZE / Byte.SIZE + Integer.SIZE / Byte.SIZE);
		mBuffer.order(order);
		mBuffer.putLong(dwSize);
		mBuffer.putInt(byDecChanScaleStatus);
		// Rewinding puts the position back at 0, so a caller that reads or copies the buffer sees
		// both values instead of an empty remainder.
		mBuffer.rewind();

		return mBuffer;
	}

	@Override
	public int sizeOf() {
		return SIZE;
	}

	public static Object createObjectByByteBuffer(ByteBuffer mBuffer) {
		return new NET_DVR_MATRIX_DECCHAN_CONTROL().byteBufferToObject(mBuffer);
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{NET_DVR_MATRIX_DECCHAN_CONTROL:[");
		sb.append("dwSize=").append(dwSize).append(",");
		sb.append("byDecChanScaleStatus=").append(byDecChanScaleStatus).append(",");
		sb.append(")]}");
		return sb.toString();
	}

	public long getDwSize() {
		return dwSize;
	}

	public void setDwSize(long dwSize) {
		this.dwSize = dwSize;
	}

	public int getByDecChanScaleStatus() {
		return byDecChanScaleStatus;
	}

	public void setByDecChanScaleStatus(int byDecChanScaleStatus) {
		this.byDecChanScaleStatus = byDecChanScaleStatus;
	}

}

/*
 * Wraps a 64-bit length value around a nested decode-device record and hands the nested part to
 * NET_DVR_MATRIX_DECINFO for both reading and writing. Reading takes the long, then lets the
 * nested object consume its own bytes from the same buffer. This leaves the buffer's position just
 * past both parts.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 对应C++的结构体：<br/>
 * NET_DVR_MATRIX_DYNAMIC_DEC<br/>
 * 动态解码配置
 */
public class NET_DVR_MATRIX_DYNAMIC_DEC extends AbstractDataSerialBase {
	/**
	 * Byte length reported by sizeOf. It holds dwSize followed by the nested
	 * decode info.
	 */
	public final static int SIZE = 104;

	/**
	 * 结构长度
	 */
	private long dwSize;
	/**
	 * 解码设备资源信息
	 */
	private NET_DVR_MATRIX_DECINFO struDecChanInfo;

	@Override
	public Object byteBufferToObject(ByteBuffer mBuffer) {
		dwSize = mBuffer.getLong();
		// A fresh nested object is created on every read, so a previously set struDecChanInfo is
		// replaced rather than refilled.
		struDecChanInfo = new NET_DVR_MATRIX_DECINFO();
		struDecChanInfo.byteBufferToObject(mBuffer);

		return this;
	}

	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder order) {
		// struDecChanInfo must be set before this call. The nested buffer comes back rewound, so
		// remaining() counts all of its bytes, and the outer buffer is sized as 8 plus that count.
		ByteBuffer decInfoBuffer = struDecChanInfo.objectToByteBuffer(order);
		ByteBuffer mBuffer = ByteBuffer.allocate(Long.SIZE / Byte.SIZE + decInfoBuffer.remaining());
		mBuffer.order(order);

		mBuffer.putLong(dwSize);
		// Copying drains decInfoBuffer, advancing its position to its limit.
		mBuffer.put(decInfoBuffer);
		mBuffer.rewind();

		return mBuffer;
	}

	@Override
	public int sizeOf() {
		return SIZE;
	}

	public static Object createObjectByByteBuffer(ByteBuffer mBuffer) {
		return new NET_DVR_MATRIX_DYNAMIC_DEC().byteBufferToObject(mBuffer);
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{NET_DVR_MATRIX_DYNAMIC_DEC:[");
		sb.append("dwSize=").append(dwSize).append(",");
		sb.append("struDecChanInfo=").append(struDecChanInfo).append(",");
		sb.append(")]}");
		return sb.toString();
	}

	public long getDwSize() {
		return dwSize;
	}

	public void setDwSize(long dwSize) {
		this.dwSize = dwSize;
	}

	public NET_DVR_MATRIX_DECINFO getStruDecChanInfo() {
		return struDecChanInfo;
	}

	public void setStruDecChanInfo(NET_DVR_MATRIX_DECINFO struDecChanInfo) {
		this.struDecChanInfo = struDecChanInfo;
	}

}

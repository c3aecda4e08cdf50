/*
 * Serializes a polling group: three 4-byte ints followed by a fixed array of
 * NET_DVR_MATRIX_DECCHANINFO records. The class never allocates the array itself.
 * createObjectByByteBuffer sizes it before parsing, and byteBufferToObject then fills each slot in
 * turn from the same buffer.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * 对应C++的结构体：<br/>
 * NET_DVR_MATRIX_LOOP_DECINFO<br/>
 * 解码轮询信息
 */
public class NET_DVR_MATRIX_LOOP_DECINFO extends AbstractDataSerialBase {
	/**
	 * The first 12 bytes belong to the three leading ints, and the remaining 1600 are shared among
	 * the channel records.
	 */
	public final static int SIZE = 1612;

	/**
	 * 结构长度
	 */
	private int dwSize;
	/**
	 * 轮询时间
	 */
	private int dwPoolTime;
	/**
	 * 组内解码设备数
	 */
	private int dwPoolNum;
	private NET_DVR_MATRIX_DECCHANINFO[] struchanConInfo;

	@Override
	public Object byteBufferToObject(ByteBuffer mBuffer) {
		dwSize = mBuffer.getInt();
		dwPoolTime = mBuffer.getInt();
		dwPoolNum = mBuffer.getInt();

		// The element count comes from the array's length, not dwPoolNum, so every slot is parsed
		// whatever count the header carries. The array must already exist, or this loop throws
		// NullPointerException.
		for (int i = 0; i < struchanConInfo.length; i++) {
			struchanConInfo[i] = new NET_DVR_MATRIX_DECCHANINFO();
			struchanConInfo[i].byteBufferToObject(mBuffer);
		}

		return this;
	}

	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder order) {
		ByteBuffer mBuffer = ByteBuffer.allocate(SIZE);
		mBuffer.order(order);

		mBuffer.putInt(dwSize);
		mBuffer.putInt(dwPoolTime);
		mBuffer.putInt(dwPoolNum);
		// Every element must be non-null. Each nested buffer is copied in array order after the
		// 12-byte header.
		for (NET_DVR_MATRIX_DECCHANINFO struc : struchanConInfo) {
			mBuffer.put(struc.objectToByteBuffer(order));
		}
		mBuffer.rewind();

		return mBuffer;
	}

	@Override
	public int sizeOf() {
		return SIZE;
	}

	public static Object createObjectByByteBuffer(ByteBuffer mBuffer) {
		NET_DVR_MATRIX_LOOP_DECINFO info = new NET_DVR_MATRIX_LOOP_DECINFO();
		// The slot count is (1612 - 12) divided by the nested record size using integer division,
		// so any leftover bytes get no slot.
		info.struchanConInfo = new NET_DVR_MATRIX_DECCHANINFO[(SIZE - 12) / NET_DVR_MATRIX_DECCHANINFO.SIZE];
		return info.byteBufferToObject(mBuffer);
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{NET_DVR_MATRIX_LOOP_DECINFO:[");
		sb.append("dwSize=").append(dwSize).append(",");
		sb.append("dwPoolTime=").append(dwPoolTime).append(",");
		sb.append("dwPoolNum=").append(dwPoolNum).append(",");
		sb.append("struchanConInfo=").append(Arrays.toString(struchanConInfo)).append(",");
		sb.append(")]}");
		return sb.toString();
	}

	public int getDwSize() {
		return dwSize;
	}

	public void setDwSize(int dwSize) {
		this.dwSize = dwSize;
	}

	public int getDwPoolTime() {
		return dwPoolTime;
	}

	public void setDwPoolTime(int dwPoolTime) {
		this.dwPoolTime = dwPoolTime;
	}

	public int getDwPoolNum() {
		return dwPoolNum;
	}

	public void setDwPoolNum(int dwPoolNum) {
		this.dwPoolNum = dwPoolNum;
	}

	public NET_DVR_MATRIX_DECCHANINFO[] getStruchanConInfo() {
		return struchanConInfo;
	}

	public void setStruchanConInfo(NET_DVR_MATRIX_DECCHANINFO[] struchanConInfo) {
		this.struchanConInfo = struchanConInfo;
	}

}

/*
 * Decoding-channel setting record of 1608 bytes: an enable flag, a video count and an array of
 * per-input NET_DVR_MATRIX_DECINFO entries. The array must exist before reading, and
 * createObjectByByteBuffer arranges this by sizing it from the 1600 bytes left after the two ints.
 * Each entry then reads its own slice of the same buffer in turn.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * <p>
 * 	<b>@Description 解码通道设置</b>
 * </p>
 */
public class NET_DVR_MATRIX_DECCHANINFO extends AbstractDataSerialBase
{
	public static final int SIZE = 1608;
	
	/** 解码通道是否启用，0-未启用，1-启用 */
	private int dwEnable;//4
	/** 输入视频配置数 */
	private int dwVideoNum;//4
	/** 各路输入视频配置 */
	private NET_DVR_MATRIX_DECINFO[] struDecChanInfo;//1600
	
	@Override
	public Object byteBufferToObject(ByteBuffer byteBuffer){
		dwEnable	= byteBuffer.getInt();
		dwVideoNum	= byteBuffer.getInt();
		// Loops over the existing array length, not dwVideoNum, so every slot is read; a null
		// array throws NullPointerException, so call createObjectByByteBuffer or
		// setStruDecChanInfo first.
		for(int i = 0; i < struDecChanInfo.length; i++){
			struDecChanInfo[i] = new NET_DVR_MATRIX_DECINFO();
			struDecChanInfo[i].byteBufferToObject(byteBuffer);
		}
		return this;
	}
	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder byteOrder)
	{
		ByteBuffer byteBuffer = ByteBuffer.allocate(SIZE);
		byteBuffer.order(byteOrder);
		byteBuffer.putInt(dwEnable);
		byteBuffer.putInt(dwVideoNum);
		// Each entry must be non-null, and if the entries together exceed the 1600 bytes left
		// after the two ints, put throws BufferOverflowException.
		for(NET_DVR_MATRIX_DECINFO aStruDecChanInfo : struDecChanInfo){
			byteBuffer.put(aStruDecChanInfo.objectToByteBuffer(byteOrder));
		}
		byteBuffer.rewind();
		return byteBuffer;
	}
	@Override
	public int sizeOf(){
		return SIZE;
	}
	public static Object createObjectByByteBuffer(ByteBuffer byteBuffer){
		NET_DVR_MATRIX_DECCHANINFO info = new NET_DVR_MATRIX_DECCHANINFO();
		// Integer division of the 1600 remaining bytes by the entry size, so any leftover bytes
		// are not read into an entry.
		info.struDecChanInfo = new NET_DVR_MATRIX_DECINFO[(SIZE - 8) / NET_DVR_MATRIX_DECINFO.SIZE];
		return info.byteBufferToObject(byteBuffer);
	}
	@Override
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append("{NET_DVR_MATRIX_DECCHANINFO:[dwEnable=")	.append(dwEnable)
			.append(",").append("dwVideoNum=")				.append(dwVideoNum)
			.append(",").append("struDecChanInfo=")			.append(Arrays.toString(struDecChanInfo))
			.append(",").append(")]}");
		return buf.toString();
	}
	public int getDwEnable()
	{
		return dwEnable;
	}
	public void setDwEnable(int dwEnable)
	{
		this.dwEnable = dwEnable;
	}
	public int getDwVideoNum()
	{
		return dwVideoNum;
	}
	public void setDwVideoNum(int dwVideoNum)
	{
		this.dwVideoNum = dwVideoNum;
	}
	public NET_DVR_MATRIX_DECINFO[] getStruDecChanInfo()
	{
		return struDecChanInfo;
	}
	public void setStruDecChanInfo(NET_DVR_MATRIX_DECINFO[] struDecChanInfo)
	{
		this.struDecChanInfo = struDecChanInfo;
	}
}

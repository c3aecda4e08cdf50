/*
 * Fixed 40-byte frame info record: six ints (width, height, timestamp seconds, type, frame rate
 * and video flag) followed by four line-size ints. byteBufferToObject fills the fields from a
 * buffer in that order, and createObjectByByteBuffer does the same on a new instance.
 * objectToByteBuffer writes the fields back in the same order into a fresh 40-byte buffer.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * <p>
 * 	<b>@Description 帧信息结构体</b>
 * </p>
 */
public class FRAME_INFO extends AbstractDataSerialBase
{
	/**
	 * Six scalar ints take 24 bytes and the four nLineSize ints take 16, giving 24 + 16 = 40.
	 */
	public static final int SIZE = 40;
	
	static final int YUV_ARY_LENGTH = 4;
	
	/** image width */
	int nWidth;		//int,4
	/** image height */
	int nHeight;	//int,4 
	/** time stamp （sec 秒部分）*/
	int nTimestamp;	//int,4
	/** data type */
	int nType;		//int,4
	/** frame rate */
	int nFrameRate;	//int,4
	/** is it video */
	int nIsVideo;	//int,4
	/** Video image line width */
	int[]  nLineSize;	//int[4],16

	@Override
	public Object byteBufferToObject(final ByteBuffer byteBuffer){
		// Consumes 40 bytes from the current position in the buffer's own byte order; fewer
		// remaining bytes throw BufferUnderflowException.
		nWidth		= byteBuffer.getInt();
		nHeight		= byteBuffer.getInt();
		nTimestamp	= byteBuffer.getInt();
		nType		= byteBuffer.getInt();
		nFrameRate	= byteBuffer.getInt();
		nIsVideo	= byteBuffer.getInt();
		// Allocates a new array on each read, so an array returned earlier by getnLineSize is not
		// overwritten.
		nLineSize	= new int[YUV_ARY_LENGTH];
		for(int i=0; i<YUV_ARY_LENGTH;i++){
			nLineSize[i] = byteBuffer.getInt();
		}
		return this;
	}
	
	@Override
	public ByteBuffer objectToByteBuffer(final ByteOrder byteOrder){
		ByteBuffer byteBuffer = ByteBuffer.allocate(SIZE);
		byteBuffer.order(byteOrder);
		byteBuffer.putInt(nWidth);
		byteBuffer.putInt(nHeight);
		byteBuffer.putInt(nTimestamp);
		byteBuffer.putInt(nType);
		byteBuffer.putInt(nFrameRate);
		byteBuffer.putInt(nIsVideo);
		// nLineSize must hold at least four ints; a new instance has it null until a read or
		// setnLineSize, and writing before then throws NullPointerException.
		for(int i=0; i<YUV_ARY_LENGTH; i++){
			byteBuffer.putInt(nLineSize[i]);
		}
		byteBuffer.rewind();
		return byteBuffer;
	}
	
	@Override
	public int sizeOf(){
		return SIZE;
	}
	
	public static Object createObjectByByteBuffer(ByteBuffer byteBuffer){
		return (new FRAME_INFO()).byteBufferToObject(byteBuffer);
	}
	
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		// The null checks let an instance that was never read print without failing.
		buf.append("{FRAME_INFO:[nWidth=")		.append(nWidth)
			.append(",").append("nHeight=")		.append(nHeight)
			.append(",").append("nTimestamp=")	.append(nTimestamp)
			.append(",").append("nType=")		.append(nType)
			.append(",").append("nFrameRate=")	.append(nFrameRate)
			.append(",").append("nIsVideo=")	.append(nIsVideo)
			.append(",").append("(nLineSize[0]=").append(null == nLineSize ? "null":nLineSize[0])
			.append("/nLineSize[1]=").append(null == nLineSize ? "null":nLineSize[1])
			.append("/nLineSize[2]=").append(null == nLineSize ? "null":nLineSize[2])
			.append("/nLineSize[3]=").append(null == nLineSize ? "null":nLineSize[3])
			.append(")]}");
		return buf.toString();
	}
	
	public int getnWidth() {
		return nWidth;
	}
	public void setnWidth(int nWidth) {
		this.nWidth = nWidth;
	}
	public int getnHeight() {
		return nHeight;
	}
	public void setnHeight(int nHeight) {
		this.nHeight = nHeight;
	}
	public int getnTimestamp() {
		return nTimestamp;
	}
	public void setnTimestamp(int nTimestamp) {
		this.nTimestamp = nTimestamp;
	}
	public int getnType() {
		return nType;
	}
	public void setnType(int nType) {
		this.nType = nType;
	}
	public int getnFrameRate() {
		return nFrameRate;
	}

	public void setnFrameRate(int nFrameRate) {
		this.nFrameRate = nFrameRate;
	}

	public int getnIsVideo() {
		return nIsVideo;
	}

	public void setnIsVideo(int nIsVideo) {
		this.nIsVideo = nIsVideo;
	}

	public int[] getnLineSize() {
		return nLineSize;
	}

	/**
	 * Stores the given array itself, so later changes the caller makes to that array show up here.
	 */
	public void setnLineSize(int[] nLineSize) {
		this.nLineSize = nLineSize;
	}
}

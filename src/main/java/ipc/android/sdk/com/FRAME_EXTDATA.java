/*
 * Fixed 16-byte frame extension record: an int key-frame flag, an 8-byte double timestamp and an
 * int user-data value, packed with no gaps. Reading consumes bytes from a caller's buffer at its
 * current position, and writing fills a new buffer in the requested byte order.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * <p>
 * 	<b>@Description 帧的扩展信息</b>
 * </p>
 */
public class FRAME_EXTDATA extends AbstractDataSerialBase
{
	public static final int SIZE = 16;
		
	/**
	 * Frame type
	 * 1: i frame
	 * 0：other frame
	 */
	private int bIsKey;			//int,4
	/**
	 * Frame timestamp
	 */
	private double timestamp;	//double,8
	
	private int pUserData;		//pointer
	
	@Override
	public Object byteBufferToObject(final ByteBuffer byteBuffer){
		// Reads from the buffer's current position in the buffer's own byte order and advances it
		// by 16 bytes; with fewer than 16 bytes remaining, a BufferUnderflowException is thrown.
		bIsKey		= byteBuffer.getInt();
		timestamp	= byteBuffer.getDouble();
		pUserData	= byteBuffer.getInt();
		return this;
	}
	
	@Override
	public ByteBuffer objectToByteBuffer(final ByteOrder byteOrder){
		ByteBuffer byteBuffer = ByteBuffer.allocate(SIZE);
		byteBuffer.order(byteOrder);
		byteBuffer.putInt(bIsKey);
		byteBuffer.putDouble(timestamp);
		byteBuffer.putInt(pUserData);
		// Rewinding lets the caller read from offset 0 without calling flip.
		byteBuffer.rewind();
		return byteBuffer;
	}
	
	@Override
	public int sizeOf(){
		return SIZE;
	}
	
	public static Object createObjectByByteBuffer(ByteBuffer byteBuffer){
		return (new FRAME_EXTDATA()).byteBufferToObject(byteBuffer);
	}
	
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("{FRAME_EXTDATA:[bIsKey=")	.append(bIsKey)
			.append(",").append("timestamp=")	.append(timestamp)
			.append("]}");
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

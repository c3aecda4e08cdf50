/*
 * Converts a 16-byte frame header to and from a buffer: two 4-byte int flags followed by an 8-byte
 * double time stamp. Reading uses the incoming buffer's byte order, while writing uses the order
 * passed in.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NetSDK_FRAME_INFO extends AbstractDataSerialBase {
	/**
	 * The layout adds up as 4 + 4 + 8 = 16.
	 */
	public final static int SIZE = 16;
	
	
	 int bIsVideo;
	 int bIsKeyFrame;
	 double TimeStamp;
	
	@Override
	public Object byteBufferToObject(ByteBuffer mBuffer) {
				
		// The flags stay plain ints; nothing here maps them to booleans, so any nonzero value
		// passes through unchanged.
		bIsVideo = mBuffer.getInt();
		bIsKeyFrame = mBuffer.getInt();		
		// The double starts at offset 8 and is decoded in the buffer's current byte order. A wrong
		// order yields a meaningless time stamp rather than an error.
		TimeStamp = mBuffer.getDouble();
				
		return this;
	}

	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder order) {
		ByteBuffer mBuffer = ByteBuffer.allocate(SIZE);
		mBuffer.order(order);
		
		mBuffer.putInt(bIsVideo);
		mBuffer.putInt(bIsKeyFrame);
		mBuffer.putDouble(TimeStamp);
		
		mBuffer.rewind();

		return mBuffer;
	}

	
	@Override
	public int sizeOf() {
		return SIZE;
	}

	public static Object createObjectByByteBuffer(ByteBuffer mBuffer) {
		return new NetSDK_FRAME_INFO().byteBufferToObject(mBuffer);
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{NetSDK_FRAME_INFO:["); 
		sb.append("bIsVideo=").append(this.bIsVideo).append(",");
		sb.append("bIsKeyFrame=").append(this.bIsKeyFrame).append(",");
		sb.append("TimeStamp=").append(this.TimeStamp);
		
		sb.append(")]}");
		return sb.toString();
	
	}

	public int getbIsVideo() {
		return bIsVideo;
	}

	public void setbIsVideo(int bIsVideo) {
		this.bIsVideo = bIsVideo;
	}

	public int getbIsKeyFrame() {
		return bIsKeyFrame;
	}

	public void setbIsKeyFrame(int bIsKeyFrame) {
		this.bIsKeyFrame = bIsKeyFrame;
	}

	public double getTimeStamp() {
		return TimeStamp;
	}

	public void setTimeStamp(double TimeStamp) {
		this.TimeStamp = TimeStamp;
	}

	
	
}

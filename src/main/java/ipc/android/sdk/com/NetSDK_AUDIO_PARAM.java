/*
 * Holds audio stream parameters and converts them to and from a 276-byte buffer: a 256-byte codec
 * name followed by five 4-byte ints. The fields are package-private, so classes in the same
 * package can read them directly as well as through the getters.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NetSDK_AUDIO_PARAM extends AbstractDataSerialBase {
	/**
	 * The layout adds up as 256 + 5 × 4 = 276.
	 */
	public final static int SIZE = 276;
	
	
	 String codec; // 256 audio codec名称
	 int samplerate; // 采样频率
	 int bitspersample; // 采样精度
	 int channels;
	 int framerate; // 帧率
	 int bitrate; // 码率
	
	@Override
	public Object byteBufferToObject(ByteBuffer mBuffer) {
		
		byte[] bCodec = new byte[256];
		mBuffer.get(bCodec);
		// The name is decoded with the platform default charset and trimmed, which strips the NUL
		// padding after a shorter name.
		codec = new String(bCodec).trim();

		// The ints are read in whatever byte order the incoming buffer already has; this method
		// never sets one.
		samplerate = mBuffer.getInt();
		bitspersample = mBuffer.getInt();
		channels = mBuffer.getInt();
		
		framerate = mBuffer.getInt();
		bitrate = mBuffer.getInt();
				
		return this;
	}

	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder order) {
		ByteBuffer mBuffer = ByteBuffer.allocate(SIZE);
		mBuffer.order(order);
		
		
		// codec must be non-null here, or getBytes throws NullPointerException.
		mBuffer.put(getBufByLen(codec.getBytes(), 256));
		mBuffer.putInt(samplerate);
		mBuffer.putInt(bitspersample);
		mBuffer.putInt(channels);
		
		mBuffer.putInt(framerate);
		mBuffer.putInt(bitrate);
		
		// The buffer is rewound to position 0 so the caller gets all of it as readable bytes.
		mBuffer.rewind();

		return mBuffer;
	}

	
	@Override
	public int sizeOf() {
		return SIZE;
	}

	public static Object createObjectByByteBuffer(ByteBuffer mBuffer) {
		return new NetSDK_AUDIO_PARAM().byteBufferToObject(mBuffer);
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{NetSDK_AUDIO_PARAM:["); 
		sb.append("codec=").append(this.codec).append(",");
		sb.append("samplerate=").append(this.samplerate).append(",");
		sb.append("bitspersample=").append(this.bitspersample).append(",");
		sb.append("channels=").append(this.channels).append(",");
		sb.append("framerate=").append(this.framerate).append(",");
		sb.append("bitrate=").append(this.bitrate).append(",");
		sb.append(")]}");
		return sb.toString();
	
	}

	public String getCodec() {
		return codec;
	}

	public void setCodec(String codec) {
		this.codec = codec;
	}

	public int getSamplerate() {
		return samplerate;
	}

	public void setSamplerate(int samplerate) {
		this.samplerate = samplerate;
	}

	public int getBitspersample() {
		return bitspersample;
	}

	public void setBitspersample(int bitspersample) {
		this.bitspersample = bitspersample;
	}

	public int getChannels() {
		return channels;
	}

	public void setChannels(int channels) {
		this.channels = channels;
	}

	public int getFramerate() {
		return framerate;
	}

	public void setFramerate(int framerate) {
		this.framerate = framerate;
	}

	public int getBitrate() {
		return bitrate;
	}

	public void setBitrate(int bitrate) {
		this.bitrate = bitrate;
	}
	
	
}

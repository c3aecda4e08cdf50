/*
 * Video stream parameters mapped to and from a fixed 316-byte binary block. The block holds a
 * stream index, a 32-byte encoder name, five ints (width, height, frame rate, intra frame rate,
 * bitrate), a 256-byte config area and a config length. objectToByteBuffer and byteBufferToObject
 * walk the fields in the same order, and that order is the wire layout. Getters and setters hand
 * out and store the arrays themselves, with no copying.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TPS_VIDEO_PARAM extends AbstractDataSerialBase {
  	private int stream_index;
  	private byte[] video_encoder;
  	private int width;
  	private int height;
  	private int framerate;
  	private int intraframerate;
  	private int bitrate;
  	private byte[] config;
  	private int config_len;
	public int getStream_index() {
		return stream_index;
	}
	public void setStream_index(int stream_index) {
		this.stream_index = stream_index;
	}
	
	public byte[] getVideo_encoder() {
		return video_encoder;
	}
	public void setVideo_encoder(byte[] video_encoder) {
		this.video_encoder = video_encoder;
	}
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public int getFramerate() {
		return framerate;
	}
	public void setFramerate(int framerate) {
		this.framerate = framerate;
	}
	public int getIntraframerate() {
		return intraframerate;
	}
	public void setIntraframerate(int intraframerate) {
		this.intraframerate = intraframerate;
	}
	public int getBitrate() {
		return bitrate;
	}
	public void setBitrate(int bitrate) {
		this.bitrate = bitrate;
	}
	public byte[] getConfig() {
		return config;
	}
	public void setConfig(byte[] config) {
		this.config = config;
	}
	public int getConfig_len() {
		return config_len;
	}
	public void setConfig_len(int config_len) {
		this.config_len = config_len;
	}
	public TPS_VIDEO_PARAM() {
		super();
	}
	/**
	 * 4 + 32 + 5*4 + 256 + 4 = 316 bytes, matching the writes below field for field.
	 */
	public static final int SIZE = 316;
	public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
		 ByteBuffer byteBuffer = ByteBuffer.allocate(SIZE);
        byteBuffer.order(byteOrder);
        byteBuffer.putInt(stream_index);
        // Both byte arrays must be non-null before encoding.
        byteBuffer.put(getBufByLen(video_encoder,32));
        byteBuffer.putInt(width);
        byteBuffer.putInt(height);
        byteBuffer.putInt(framerate);
        byteBuffer.putInt(intraframerate);
        byteBuffer.putInt(bitrate);
        // The config area always takes 256 bytes on the wire. config_len is written from its own
        // field and is never derived from config.length, so the two must be kept in step by the
        // caller.
        byteBuffer.put(getBufByLen(config,256));
        byteBuffer.putInt(config_len);
        // rewind sets the position back to 0 so the caller reads all 316 bytes.
        byteBuffer.rewind();
		return byteBuffer;
	}
	@Override
	public Object byteBufferToObject(ByteBuffer byteBuffer) {
		// Reads from the current position in the buffer's existing byte order and advances 316
		// bytes. Fewer remaining bytes throw BufferUnderflowException, leaving earlier fields
		// already assigned.
		stream_index=byteBuffer.getInt();
		video_encoder=new byte[32];
		byteBuffer.get(video_encoder);
		width=byteBuffer.getInt();
		height=byteBuffer.getInt();
		framerate=byteBuffer.getInt();
		intraframerate=byteBuffer.getInt();
		bitrate=byteBuffer.getInt();
		// All 256 bytes are read regardless of config_len.
		config=new byte[256];
		byteBuffer.get(config);
		config_len=byteBuffer.getInt();
		return this;
	}
	@Override
	public int sizeOf() {
		return SIZE;
	}
	/**
	 * Construct-and-decode shortcut; the result must be cast.
	 */
	public static Object createObjectByByteBuffer(ByteBuffer byteBuffer) {
        return new TPS_VIDEO_PARAM().byteBufferToObject(byteBuffer);
    }
	
	@Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        // Both arrays are decoded with the default charset and trimmed. Non-text bytes in config
        // appear as arbitrary characters, and a null array throws NullPointerException.
        buf.append("{TPS_VIDEO_PARAM:[stream_index=").append(stream_index).append(",")
        	.append("video_encoder=").append((new String(video_encoder)).trim()).append(",")
        	.append("width=").append(width).append(",")
        	.append("height=").append(height).append(",")
        	.append("framerate=").append(framerate).append(",")
                .append("intraframerate=").append(intraframerate).append(",")
                .append("bitrate=").append(bitrate).append(",")
                .append("config=").append((new String(config)).trim()).append(",")
                .append("config_len=").append(config_len).append("]}");
        return buf.toString();
    }
	
}

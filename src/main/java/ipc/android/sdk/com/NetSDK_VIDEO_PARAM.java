/*
 * Holds one video stream description and converts it to and from a fixed 536-byte binary record.
 * byteBufferToObject reads the fields in layout order from the buffer's current position.
 * objectToByteBuffer writes them in the same order into a fresh buffer, and
 * createObjectByByteBuffer wraps the read in a new instance. The read and write methods must agree
 * on field order and widths for a round trip to work.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NetSDK_VIDEO_PARAM extends AbstractDataSerialBase{
	
	/**
	 * 256 bytes of codec text, five 4-byte ints, 256 bytes of vol_data and one more int give 256 +
	 * 20 + 256 + 4 = 536.
	 */
	public static final int SIZE = 536;
	String codec;
	int width;
	int height;
	int colorbits;
	int framerate;
	int bitrate;
	String vol_data;
	int vol_length;
	
	@Override
	public Object byteBufferToObject(ByteBuffer buffer){
        byte[] bCodec = new byte[256];
        buffer.get(bCodec);
        codec= new String(bCodec).trim();
        width = buffer.getInt();
        height = buffer.getInt();
        colorbits = buffer.getInt();
        framerate = buffer.getInt();
        bitrate = buffer.getInt();
        byte[] bVolData = new byte[256];
        buffer.get(bVolData);
        vol_data = new String(bVolData).trim();
        vol_length = buffer.getInt();
        return this;
    }

	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder order) {
		ByteBuffer buffer = ByteBuffer.allocate(SIZE);
		buffer.order(order);
	    // Each text field must take exactly 256 bytes here, so that the ints after it land at the
	    // offsets byteBufferToObject reads.
	    buffer.put(getBufByLen(codec.getBytes(),256));
		buffer.putInt(width);
		buffer.putInt(height);
		buffer.putInt(colorbits);
		buffer.putInt(framerate);
		buffer.putInt(bitrate);
	    buffer.put(getBufByLen(vol_data.getBytes(),256));
		buffer.putInt(vol_length);
		// Rewinds so the caller reads from offset 0, including NetSDK_VIDEO_STATE_MSG_PARAM when
		// it copies this buffer into its own.
		buffer.rewind();
		return buffer;
	}

	@Override
	public int sizeOf() {
		return SIZE;
	}
	
	public static Object createObjectByByteBuffer(ByteBuffer buffer){
        return new NetSDK_VIDEO_PARAM().byteBufferToObject(buffer);
    }
	
	@Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("{NetSDK_VIDEO_PARAM:[")
                .append("codec=").append(codec).append(",")
                .append("width=").append(width).append(",")
                .append("height=").append(height).append(",")
                .append("colorbits=").append(colorbits).append(",")
                .append("framerate=").append(framerate).append(",")
                .append("bitrate=").append(bitrate).append(",")
                .append("vol_data=").append(vol_data).append(",")
                .append("vol_length=").append(vol_length).append(",")
                .append(")]}");
        return sb.toString();
    }

	public String getCodec() {
		return codec;
	}

	public void setCodec(String codec) {
		this.codec = codec;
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

	public int getColorbits() {
		return colorbits;
	}

	public void setColorbits(int colorbits) {
		this.colorbits = colorbits;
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

	public String getVol_data() {
		return vol_data;
	}

	public void setVol_data(String vol_data) {
		this.vol_data = vol_data;
	}

	public int getVol_length() {
		return vol_length;
	}

	public void setVol_length(int vol_length) {
		this.vol_length = vol_length;
	}
	
}

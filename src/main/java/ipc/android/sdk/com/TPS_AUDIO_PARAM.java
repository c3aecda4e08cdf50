/*
 * Holds audio stream parameters and converts them to and from a 56-byte layout: an int stream
 * index, a 32-byte encoder name, then five ints for sample rate, sample bit width, channels,
 * bitrate and frame rate. byteBufferToObject and objectToByteBuffer walk the fields in the same
 * order. A field added or moved must therefore change both methods and SIZE together.
 * TPS_AddWachtRsp embeds this record right after its video parameters.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TPS_AUDIO_PARAM extends AbstractDataSerialBase {
	private int stream_index;
	private byte[] audio_encoder;
	private int samplerate;
	private int samplebitswitdh;
	private int channels;
	private int bitrate;
	private int framerate;

	public int getStream_index() {
		return stream_index;
	}

	public void setStream_index(int stream_index) {
		this.stream_index = stream_index;
	}

	public byte[] getAudio_encoder() {
		return audio_encoder;
	}

	public void setAudio_encoder(byte[] audio_encoder) {
		this.audio_encoder = audio_encoder;
	}

	public int getSamplerate() {
		return samplerate;
	}

	public void setSamplerate(int samplerate) {
		this.samplerate = samplerate;
	}

	public int getSamplebitswitdh() {
		return samplebitswitdh;
	}

	public void setSamplebitswitdh(int samplebitswitdh) {
		this.samplebitswitdh = samplebitswitdh;
	}

	public int getChannels() {
		return channels;
	}

	public void setChannels(int channels) {
		this.channels = channels;
	}

	public int getBitrate() {
		return bitrate;
	}

	public void setBitrate(int bitrate) {
		this.bitrate = bitrate;
	}

	public int getFramerate() {
		return framerate;
	}

	public void setFramerate(int framerate) {
		this.framerate = framerate;
	}

	/**
	 * 4 + 32 + 5 × 4 = 56 bytes, matching the fields written by objectToByteBuffer.
	 */
	final static public int SIZE = 56;

	@Override
	public Object byteBufferToObject(ByteBuffer byteBuffer) {
		this.stream_index = byteBuffer.getInt();
		this.audio_encoder=new byte[32];
		byteBuffer.get(audio_encoder);
		this.samplerate=byteBuffer.getInt();
		this.samplebitswitdh=byteBuffer.getInt();
		this.channels=byteBuffer.getInt();
		this.bitrate=byteBuffer.getInt();
		this.framerate=byteBuffer.getInt();
		return this;
	}

	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
		ByteBuffer buffer = ByteBuffer.allocate(SIZE);
		buffer.order(byteOrder);
		buffer.putInt(this.stream_index);
		// The encoder name must come out at exactly 32 bytes, so that samplerate lands at offset
		// 36.
		buffer.put(getBufByLen(audio_encoder, 32));
		buffer.putInt(this.samplerate);
		buffer.putInt(this.samplebitswitdh);
		buffer.putInt(this.channels);
		buffer.putInt(this.bitrate);
		buffer.putInt(this.framerate);
		buffer.rewind();
		return buffer;
	}

	@Override
	public int sizeOf() {
		return SIZE;
	}

	public static Object createObjectByByteBuffer(ByteBuffer byteBuffer) {
		TPS_AUDIO_PARAM obj = new TPS_AUDIO_PARAM();
		return obj.byteBufferToObject(byteBuffer);
	}

	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("{TPS_AUDIO_PARAM:[");
		buf.append("stream_index=").append(this.stream_index).append(",");
		// trim drops trailing NUL padding, since NUL is below U+0020. audio_encoder must be set,
		// or this throws NullPointerException.
		buf.append("audio_encoder=").append(
				new String(this.audio_encoder).trim()).append(",");
		buf.append("samplerate=").append(this.samplerate).append(",");
		buf.append("samplebitswitdh=").append(this.samplebitswitdh).append(",");
		buf.append("channels=").append(this.channels).append(",");
		buf.append("bitrate=").append(this.bitrate).append(",");
		buf.append("framerate=").append(this.framerate);
		buf.append("]}");
		return buf.toString();
	}
}

/*
 * Plain holder for one stream packet's header: frame and keyframe timestamps, a packet sequence
 * number, a payload size, four one-byte type and index codes, and a frame index, each with a
 * getter and setter.
 */
package ipc.android.sdk.com;

/**
 * @ClassName: TPS_STREAM_PACKET_HEADER
 * @Description: 视频流头
 * 
 */
public class TPS_STREAM_PACKET_HEADER extends AbstractDataSerialBase{

	
	
	
	
	private int frame_timestamp;  
	private int keyframe_timestamp;
	/**
	 * Java short is signed, so sequence values above 32767 read as negative; mask with 0xFFFF for
	 * the unsigned value.
	 */
	private short pack_seq;     
	/**
	 * Also signed, so a size above 32767 appears negative unless masked with 0xFFFF.
	 */
	private short payload_size; 
	/**
	 * The byte fields are signed, range -128 to 127; mask with 0xFF when comparing against codes
	 * above 127.
	 */
	private byte pack_type;      
	private byte frame_type;    
	private byte stream_type; 
	private byte stream_index;      
	private int frame_index;
	public int getFrame_timestamp() {
		return frame_timestamp;
	}
	public void setFrame_timestamp(int frame_timestamp) {
		this.frame_timestamp = frame_timestamp;
	}
	public int getKeyframe_timestamp() {
		return keyframe_timestamp;
	}
	public void setKeyframe_timestamp(int keyframe_timestamp) {
		this.keyframe_timestamp = keyframe_timestamp;
	}
	public short getPack_seq() {
		return pack_seq;
	}
	public void setPack_seq(short pack_seq) {
		this.pack_seq = pack_seq;
	}
	public short getPayload_size() {
		return payload_size;
	}
	public void setPayload_size(short payload_size) {
		this.payload_size = payload_size;
	}
	public byte getPack_type() {
		return pack_type;
	}
	public void setPack_type(byte pack_type) {
		this.pack_type = pack_type;
	}
	public byte getFrame_type() {
		return frame_type;
	}
	public void setFrame_type(byte frame_type) {
		this.frame_type = frame_type;
	}
	public byte getStream_type() {
		return stream_type;
	}
	public void setStream_type(byte stream_type) {
		this.stream_type = stream_type;
	}
	public byte getStream_index() {
		return stream_index;
	}
	public void setStream_index(byte stream_index) {
		this.stream_index = stream_index;
	}
	public int getFrame_index() {
		return frame_index;
	}
	public void setFrame_index(int frame_index) {
		this.frame_index = frame_index;
	}
}

/*
 * Wraps one audio frame for transport as a 14-byte header followed by a fixed 1024-byte payload.
 * The header holds length, timestamp, a short packet sequence and the frame index. Constructors
 * either take every header value or generate the sequence and timestamp themselves. The branch
 * constructor draws its sequence from the static PACK_SEQ_ARY, so every instance built for the
 * same branch shares one counter. Parsing and encoding use the same field order that SIZE counts.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TPS_AudioData extends AbstractDataSerialBase{
    private int len;
    private int frame_timestamp;
    private short pack_seq = 0;
    private int frame_index = 0;
    private byte[] pBuffer;
    
    /**
     * 4 + 4 + 2 + 4 = 14 header bytes, plus the 1024-byte payload.
     */
    final static public int SIZE = 14+1024;
	/**
	 * One counter per branch, 32 in all. A branch outside 0 to 31 throws
	 * ArrayIndexOutOfBoundsException in the branch constructor.
	 */
	public static short [] PACK_SEQ_ARY=new short[32];
    public TPS_AudioData() {
		
	}
    public TPS_AudioData(int len,int frame_timestamp,short pack_seq,int frame_index,byte[] pBuffer){
    	this.len = len;
        this.frame_timestamp = frame_timestamp;
        this.pack_seq = pack_seq;
        this.frame_index = frame_index;
        this.pBuffer = pBuffer;
	}
    public TPS_AudioData(int len,byte[] pBuffer){
    	this.pack_seq  = (short) ((this.pack_seq+1)%65535);
    	this.frame_index = this.pack_seq; 
    	this.frame_timestamp = (int) System.currentTimeMillis();
    	this.len = len;
    	this.pBuffer = pBuffer;
    }
    public TPS_AudioData(int len,byte[] pBuffer,int branch){
    	// The arithmetic runs in int, so after 32767 the sum 32768 survives the modulo and the
    	// cast turns it into -32768. The count then climbs through -1 to 0 and repeats.
    	PACK_SEQ_ARY[branch]  = (short) ((PACK_SEQ_ARY[branch]+1)%65535);
    	this.pack_seq= PACK_SEQ_ARY[branch];
    	this.frame_index = this.pack_seq; 
    	// Only the low 32 bits of the millisecond clock are kept, so the value wraps and can be
    	// negative.
    	this.frame_timestamp = (int) System.currentTimeMillis();
    	this.len = len;
    	this.pBuffer = pBuffer;
	}
	@Override
	public Object byteBufferToObject(ByteBuffer byteBuffer) {
		this.len = byteBuffer.getInt();
		this.frame_timestamp = byteBuffer.getInt();
		this.pack_seq = byteBuffer.getShort();
		this.frame_index = byteBuffer.getInt();
		// The payload is always read as 1024 bytes, whatever len holds; len is only the stored
		// length field.
		this.pBuffer = new byte[1024];
		byteBuffer.get(pBuffer);
		return this;
	}

	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
		ByteBuffer buffer = ByteBuffer.allocate(SIZE);
		buffer.order(byteOrder);
		buffer.putInt(this.len);
		buffer.putInt(this.frame_timestamp);
		buffer.putShort(this.pack_seq);
		buffer.putInt(this.frame_index);
		// The payload is written as exactly 1024 bytes after the 14-byte header, so the buffer
		// fills SIZE.
		buffer.put(getBufByLen(pBuffer, 1024));
		buffer.rewind();
		return buffer;

	}

	@Override
	public int sizeOf() {
		return SIZE;
	}
	public static Object createObjectByByteBuffer(ByteBuffer byteBuffer)
	{
		TPS_AudioData obj = new TPS_AudioData();
		return obj.byteBufferToObject(byteBuffer);
	}
	@Override
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append("{TPS_AudioData:[");
		buf.append("len=").append(this.len).append(",");
		buf.append("frame_timestamp=").append(this.frame_timestamp).append(",");
		buf.append("pack_seq=").append(this.pack_seq).append(",");
		buf.append("frame_index=").append(this.frame_index).append(",");
		buf.append("pBuffer.len=").append(this.pBuffer == null ? "null" : this.pBuffer.length);
		buf.append("]}");
		return buf.toString();
	}
	
	public int getLen() {
		return len;
	}
	public void setLen(int len) {
		this.len = len;
	}
	public int getFrame_timestamp() {
		return frame_timestamp;
	}
	public void setFrame_timestamp(int frame_timestamp) {
		this.frame_timestamp = frame_timestamp;
	}
	public short getPack_seq() {
		return pack_seq;
	}
	public void setPack_seq(short pack_seq) {
		this.pack_seq = pack_seq;
	}
	public int getFrame_index() {
		return frame_index;
	}
	public void setFrame_index(int frame_index) {
		this.frame_index = frame_index;	} 
	public byte[] getpBuffer() {
		return pBuffer;
	}
	public void setpBuffer(byte[] pBuffer) {
		this.pBuffer = pBuffer;
	}
}

/*
 * Fixed 28-byte header of a media data packet, decoded from and encoded to a ByteBuffer field by
 * field in declaration order. byteBufferToObject reads from the buffer's current position and byte
 * order. objectToByteBuffer writes into a fresh buffer in the byte order the caller passes. The
 * static factory creates a new instance and fills it from a buffer, and the getters and setters
 * expose each field.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class 	NetSDK_UpdPackHead extends AbstractDataSerialBase {
    /**
     * Two 8-byte timestamps, two 2-byte shorts, four single bytes and one 4-byte int:
     * 8+8+2+2+1+1+1+1+4 = 28.
     */
    public static final int SIZE = 28;
    private long frame_timestamp;	//处理帧, 获取到媒体数据包的时间
    private long keyframe_timestamp;	//视频关键帧时间戳,发送到客户端的第一个包的关键帧时间戳
    private short pack_seq;				//分包的添0序号
    private short payload_size;	//负载包大小
    private byte  	    pack_type;		//分包的头尾标志, 头包:0x10, 中间包:0x00, 尾包:0x01, 头尾合一为:0x11
    private byte  	frame_type;		//总大包的类型
    private byte  	stream_type;	//码流类型。0:主码率，1:第一子码率， 2:第二子码率...
    private byte  	stream_index;	//码流序号. 0~16, 0代表是普通的媒体数据流序号为0
    private int   frame_index;		//当前帧计数

    @Override
    public Object byteBufferToObject(ByteBuffer byteBuf) {


        // The read order must mirror objectToByteBuffer exactly; swapping any two steps would
        // shift every later field.
        this.frame_timestamp = byteBuf.getLong();
        this.keyframe_timestamp = byteBuf.getLong();
        this.pack_seq = byteBuf.getShort();
        // Java shorts are signed, so a payload size above 32767 comes back negative. For example,
        // the bytes 0x80 0x00 in big-endian order read as -32768, and masking with 0xFFFF recovers
        // 32768.
        this.payload_size = byteBuf.getShort();
        // Bytes are signed too: the listed flag values 0x00, 0x01, 0x10 and 0x11 read unchanged,
        // but any value above 0x7F reads as negative.
        this.pack_type = byteBuf.get();
        this.frame_type = byteBuf.get();
        this.stream_type = byteBuf.get();
        this.stream_index = byteBuf.get();
        this.frame_index = byteBuf.getInt();




        return this;
    }

    @Override
    public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(SIZE);
        byteBuffer.order(byteOrder);
        byteBuffer.putLong(frame_timestamp);
        byteBuffer.putLong(keyframe_timestamp);
        byteBuffer.putShort(pack_seq);



        byteBuffer.putShort(payload_size);
        byteBuffer.put(pack_type);
        byteBuffer.put(frame_type);
        byteBuffer.put(stream_type);
        byteBuffer.put(stream_index);
        byteBuffer.putInt(frame_index);

        // Rewinds to position 0 so the caller can read or copy all 28 written bytes.
        byteBuffer.rewind();
        return byteBuffer;
    }

    @Override
    public int sizeOf() {
        return SIZE;
    }

    public static Object createObjectByByteBuffer(ByteBuffer byteBuf) {
        return new NetSDK_UpdPackHead().byteBufferToObject(byteBuf);
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();

        buf.append("{NetSDK_UpdPackHead:[");

        buf.append("frame_timestamp=").append(frame_timestamp).append(",");
        buf.append("keyframe_timestamp=").append(keyframe_timestamp).append(",");
        buf.append("pack_seq=").append(pack_seq).append(",");
        buf.append("payload_size=").append(payload_size).append(",");
        buf.append("pack_type=").append(pack_type).append(",");
        buf.append("frame_type=").append(frame_type).append(",");
        buf.append("stream_type=").append(stream_type).append(",");
        buf.append("stream_index=").append(stream_index).append(",");
        buf.append("frame_index=").append(frame_index).append("]}");

        return buf.toString();
    }

    public long getFrame_timestamp() {
        return frame_timestamp;
    }
    public void setFrame_timestamp(long frame_timestamp) {
        this.frame_timestamp = frame_timestamp;
    }
    public long getKeyframe_timestamp() {
        return keyframe_timestamp;
    }
    public void setKeyframe_timestamp(long keyframe_timestamp) {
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

/*
 * Wraps a 32-bit stream id and a NetSDK_VIDEO_PARAM into a 540-byte record. The id is read and
 * written first, and the remaining 536 bytes are handed to the nested video parameters in the same
 * byte order.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NetSDK_VIDEO_STATE_MSG_PARAM extends AbstractDataSerialBase{
	
	public static final int SIZE = 540;
	private long stream_id;
	private NetSDK_VIDEO_PARAM video_param;
	
	@Override
	public Object byteBufferToObject(ByteBuffer buffer){
		// Masks the int so the id is read as unsigned: bytes FF FF FF FF give 4294967295 rather
		// than -1. The int cast on writing keeps the same low 32 bits.
		stream_id = buffer.getInt() & 0xFFFFFFFFL;
        video_param = (NetSDK_VIDEO_PARAM)new NetSDK_VIDEO_PARAM().byteBufferToObject(buffer);
        return this;
    }

	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder order) {
		ByteBuffer buffer = ByteBuffer.allocate(SIZE);
		buffer.order(order);
		buffer.putInt((int) stream_id);
		// This copies all 536 bytes only because the nested buffer comes back rewound, and
		// video_param must be set first.
		buffer.put(video_param.objectToByteBuffer(order));
		buffer.rewind();
		return buffer;
	}

	@Override
	public int sizeOf() {
		return SIZE;
	}
	
	public static Object createObjectByByteBuffer(ByteBuffer buffer){
        return new NetSDK_VIDEO_STATE_MSG_PARAM().byteBufferToObject(buffer);
    }
	
	@Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("{NetSDK_VIDEO_STATE_MSG_PARAM:[")
                .append("stream_id=").append(stream_id).append(",")
                .append("video_param=").append(video_param).append(",")
                .append(")]}");
        return sb.toString();
    }

	public long getStream_id() {
		return stream_id;
	}

	public void setStream_id(long stream_id) {
		this.stream_id = stream_id;
	}

	public NetSDK_VIDEO_PARAM getVideo_param() {
		return video_param;
	}

	public void setVideo_param(NetSDK_VIDEO_PARAM video_param) {
		this.video_param = video_param;
	}
}

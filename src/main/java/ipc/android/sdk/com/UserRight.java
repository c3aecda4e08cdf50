/*
 * Holds twelve int permission and priority values and maps them to and from a 48-byte binary
 * block. byteBufferToObject reads the twelve ints in declaration order from the buffer's current
 * position. objectToByteBuffer writes them in the same order into a new buffer in the caller's
 * byte order. The field order in both methods is the wire layout, so adding, removing or
 * reordering a field means changing both methods and SIZE together. Values are stored exactly as
 * read, with no range checks.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 
 * ClassName: UserRight <br>
 */
public class UserRight extends AbstractDataSerialBase{
	/**
	 * 用户管理权限
	 */
	private int userManagerRight;
	/**
	 * 设备管理权限
	 */
	private int puManagerRight;
	/**
	 * 视频监控权限
	 */
	private int videoSuvRight;
	/**
	 * 云台视角设置权限
	 */
	private int ptzSetRight;
	/**
	 * 报警管理权限
	 */
	private int alarmManagerRight;
	/**
	 * 视频回放权限
	 */
	private int videoPalybackRight;
	/**
	 * 预案管理权限
	 */
	private int conManagerRight;
	/**
	 * 预案删除权限
	 */
	private int conDeleteRight;
	/**
	 * 电视墙控制权限
	 */
	private int tvwallManagerRight;
	/**
	 * 语音对讲权限
	 */
	private int audioTwoWayRight;
	/**
	 * 语音广播权限
	 */
	private int audioBrardCastRight;
	/**
	 * 用户优先权
	 */
	private int nUserPriority;
	
	/**
	 * Getters and setters pass raw ints through unchanged; nothing here interprets or restricts
	 * the values.
	 */
	public int getUserManagerRight() {
		return userManagerRight;
	}
	public void setUserManagerRight(int userManagerRight) {
		this.userManagerRight = userManagerRight;
	}
	public int getPuManagerRight() {
		return puManagerRight;
	}
	public void setPuManagerRight(int puManagerRight) {
		this.puManagerRight = puManagerRight;
	}
	public int getVideoSuvRight() {
		return videoSuvRight;
	}
	public void setVideoSuvRight(int videoSuvRight) {
		this.videoSuvRight = videoSuvRight;
	}
	public int getPtzSetRight() {
		return ptzSetRight;
	}
	public void setPtzSetRight(int ptzSetRight) {
		this.ptzSetRight = ptzSetRight;
	}
	public int getAlarmManagerRight() {
		return alarmManagerRight;
	}
	public void setAlarmManagerRight(int alarmManagerRight) {
		this.alarmManagerRight = alarmManagerRight;
	}
	public int getVideoPalybackRight() {
		return videoPalybackRight;
	}
	public void setVideoPalybackRight(int videoPalybackRight) {
		this.videoPalybackRight = videoPalybackRight;
	}
	public int getConManagerRight() {
		return conManagerRight;
	}
	public void setConManagerRight(int conManagerRight) {
		this.conManagerRight = conManagerRight;
	}
	public int getConDeleteRight() {
		return conDeleteRight;
	}
	public void setConDeleteRight(int conDeleteRight) {
		this.conDeleteRight = conDeleteRight;
	}
	public int getTvwallManagerRight() {
		return tvwallManagerRight;
	}
	public void setTvwallManagerRight(int tvwallManagerRight) {
		this.tvwallManagerRight = tvwallManagerRight;
	}
	public int getAudioTwoWayRight() {
		return audioTwoWayRight;
	}
	public void setAudioTwoWayRight(int audioTwoWayRight) {
		this.audioTwoWayRight = audioTwoWayRight;
	}
	public int getAudioBrardCastRight() {
		return audioBrardCastRight;
	}
	public void setAudioBrardCastRight(int audioBrardCastRight) {
		this.audioBrardCastRight = audioBrardCastRight;
	}
	public int getnUserPriority() {
		return nUserPriority;
	}
	public void setnUserPriority(int nUserPriority) {
		this.nUserPriority = nUserPriority;
	}
	@Override
	public Object byteBufferToObject(ByteBuffer byteBuffer) {
		// Uses the byte order already set on the incoming buffer and advances the position by 48.
		// With fewer than 48 bytes left, getInt throws BufferUnderflowException, and the fields
		// read before that point keep their new values.
		userManagerRight=byteBuffer.getInt();
		puManagerRight=byteBuffer.getInt();
		videoSuvRight=byteBuffer.getInt();
		ptzSetRight=byteBuffer.getInt();
		alarmManagerRight=byteBuffer.getInt();
		videoPalybackRight=byteBuffer.getInt();
		conManagerRight=byteBuffer.getInt();
		conDeleteRight=byteBuffer.getInt();
		tvwallManagerRight=byteBuffer.getInt();
		audioTwoWayRight=byteBuffer.getInt();
		audioBrardCastRight=byteBuffer.getInt();
		nUserPriority=byteBuffer.getInt();
		return this;
	}
	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
		// SIZE is exactly twelve ints, so the buffer is filled completely with no spare space.
		ByteBuffer byteBuffer=ByteBuffer.allocate(SIZE);
		// Without this call the buffer would stay in ByteBuffer's default big-endian order.
		byteBuffer.order(byteOrder);
		byteBuffer.putInt(userManagerRight);
		byteBuffer.putInt(puManagerRight);
		byteBuffer.putInt(videoSuvRight);
		byteBuffer.putInt(ptzSetRight);
		byteBuffer.putInt(alarmManagerRight);
		byteBuffer.putInt(videoPalybackRight);
		byteBuffer.putInt(conManagerRight);
		byteBuffer.putInt(conDeleteRight);
		byteBuffer.putInt(tvwallManagerRight);
		byteBuffer.putInt(audioTwoWayRight);
		byteBuffer.putInt(audioBrardCastRight);
		byteBuffer.putInt(nUserPriority);
        // rewind sets the position to 0 and leaves the limit at 48, so the caller reads the whole
        // block.
        byteBuffer.rewind();
		return byteBuffer;
	}

	/**
	 * Builds a new instance and decodes into it. The return type is Object, so callers cast.
	 */
	public static Object createObjectByByteBuffer(ByteBuffer byteBuffer) {
		return new UserRight().byteBufferToObject(byteBuffer);
	}
	@Override
	public int sizeOf() {
		return SIZE;
	}
	
	 @Override
	    public String toString() {
	        StringBuffer buf = new StringBuffer();
	        // Lists all twelve values in declaration order, so it is safe to call on a freshly
	        // constructed instance with every value 0.
	        buf.append("{UserRight:[userManagerRight=").append(userManagerRight).append(",")
	                .append("puManagerRight=").append(puManagerRight).append(",")
	                .append("videoSuvRight=").append(videoSuvRight).append(",")
	                .append("ptzSetRight=").append(ptzSetRight).append(",")
	                .append("alarmManagerRight=").append(alarmManagerRight).append(",")
	                .append("videoPalybackRight=").append(videoPalybackRight).append(",")
	                .append("conManagerRight=").append(conManagerRight).append(",")
	                .append("conDeleteRight=").append(conDeleteRight).append(",")
	                .append("tvwallManagerRight=").append(tvwallManagerRight).append(",")
	                .append("audioTwoWayRight=").append(audioTwoWayRight).append(",")
	                .append("audioBrardCastRight=").append(audioBrardCastRight).append(",")
	                .append("nUserPriority=").append(nUserPriority).append("]}");
	        return buf.toString();
	    }
	
	/**
	 * Twelve int fields of four bytes each give 48 bytes.
	 */
	public static final int SIZE=12*4;
}

/*
 * Reads and writes a 100-byte device-connection record: a 16-byte address field, five 4-byte ints
 * and two 32-byte text fields. The static factory creates an instance and fills it from a buffer,
 * and objectToByteBuffer rebuilds the same layout in the requested byte order. The layout carries
 * no tags, so reading and writing must visit the fields in exactly the same order.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 对应C++的结构体：<br/>
 * NET_DVR_MATRIX_DECINFO<br/>
 * 解码设备资源信息
 */
public class NET_DVR_MATRIX_DECINFO extends AbstractDataSerialBase {
	/**
	 * The layout adds up as 16 + 5 × 4 + 32 + 32 = 100, which is what byteBufferToObject consumes
	 * and objectToByteBuffer allocates.
	 */
	public final static int SIZE = 100;

	/**
	 * Dev Host Srv ip
	 */
	private String sDVRIP;
	/**
	 * Dev Host Srv port
	 */
	private int wDVRPort;
	/**
	 * PTZ port
	 */
	private int wPTZPort;
	/**
	 * Channel
	 */
	private int byChannel;
	/**
	 * 连接设备的传输协议 0/TCP,1/UDP
	 */
	private int byTransProtocol;
	/**
	 * 码流连接方式 0主码流 1 子码流
	 */
	private int byTransMode;
	/**
	 * User name
	 */
	private String sUserName;
	/**
	 * User password
	 */
	private String sPassword;

	@Override
	public Object byteBufferToObject(ByteBuffer mBuffer) {
		byte[] bName = new byte[16];

		mBuffer.get(bName);
		// The bytes are decoded with the platform default charset. trim then drops the trailing
		// NUL padding, along with any other characters at or below a space.
		sDVRIP = new String(bName).trim();
		wDVRPort = mBuffer.getInt();
		wPTZPort = mBuffer.getInt();
		byChannel = mBuffer.getInt();
		byTransProtocol = mBuffer.getInt();
		byTransMode = mBuffer.getInt();

		// One 32-byte array serves both text fields. Each get overwrites the whole array, and the
		// user-name String is built before the password bytes are read into it.
		bName = new byte[32];

		mBuffer.get(bName);
		sUserName = new String(bName).trim();

		mBuffer.get(bName);
		sPassword = new String(bName).trim();

		return this;
	}

	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder order) {
		ByteBuffer mBuffer = ByteBuffer.allocate(SIZE);
		mBuffer.order(order);
		// Each getBytes call throws NullPointerException on an unset field, so sDVRIP, sUserName
		// and sPassword must all be assigned before serializing.
		mBuffer.put(getBufByLen(sDVRIP.getBytes(), 16));
		mBuffer.putInt(wDVRPort);
		mBuffer.putInt(wPTZPort);
		mBuffer.putInt(byChannel);
		mBuffer.putInt(byTransProtocol);
		mBuffer.putInt(byTransMode);
		mBuffer.put(getBufByLen(sUserName.getBytes(), 32));
		mBuffer.put(getBufByLen(sPassword.getBytes(), 32));
		mBuffer.rewind();

		return mBuffer;
	}

	@Override
	public int sizeOf() {
		return SIZE;
	}

	public static Object createObjectByByteBuffer(ByteBuffer mBuffer) {
		return new NET_DVR_MATRIX_DECINFO().byteBufferToObject(mBuffer);
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{NET_DVR_MATRIX_DECINFO:[");
		sb.append("sDVRIP=").append(sDVRIP).append(",");
		sb.append("wDVRPort=").append(wDVRPort).append(",");
		sb.append("wPTZPort=").append(wPTZPort).append(",");
		sb.append("byChannel=").append(byChannel).append(",");
		sb.append("byTransProtocol=").append(byTransProtocol).append(",");
		sb.append("byTransMode=").append(byTransMode).append(",");
		sb.append("sUserName=").append(sUserName).append(",");
		sb.append("sPassword=").append(sPassword).append(",");
		sb.append(")]}");
		return sb.toString();
	}

	public String getsDVRIP() {
		return sDVRIP;
	}

	public void setsDVRIP(String sDVRIP) {
		this.sDVRIP = sDVRIP;
	}

	public int getwDVRPort() {
		return wDVRPort;
	}

	public void setwDVRPort(int wDVRPort) {
		this.wDVRPort = wDVRPort;
	}

	public int getwPTZPort() {
		return wPTZPort;
	}

	public void setwPTZPort(int wPTZPort) {
		this.wPTZPort = wPTZPort;
	}

	public int getByChannel() {
		return byChannel;
	}

	public void setByChannel(int byChannel) {
		this.byChannel = byChannel;
	}

	public int getByTransProtocol() {
		return byTransProtocol;
	}

	public void setByTransProtocol(int byTransProtocol) {
		this.byTransProtocol = byTransProtocol;
	}

	public int getByTransMode() {
		return byTransMode;
	}

	public void setByTransMode(int byTransMode) {
		this.byTransMode = byTransMode;
	}

	public String getsUserName() {
		return sUserName;
	}

	public void setsUserName(String sUserName) {
		this.sUserName = sUserName;
	}

	public String getsPassword() {
		return sPassword;
	}

	public void setsPassword(String sPassword) {
		this.sPassword = sPassword;
	}

}

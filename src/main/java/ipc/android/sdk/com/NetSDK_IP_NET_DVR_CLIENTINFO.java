/*
 * Encodes and decodes an 84-byte client-info record of two 8-byte longs, one 4-byte int and a
 * 64-byte multicast address field, laid out in the order SIZE adds them.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NetSDK_IP_NET_DVR_CLIENTINFO extends AbstractDataSerialBase {

	public static final int MULTICAST_IP_LEN = 64;

	long lChannel;	      //< 通道号
	long lLinkMode;      //< 最高位(31)为0表示主码流，为1表示子码流，0～30位表示码流连接方式: 0：TCP方式,1：UDP方式,2：多播方式,3 - RTP方式，4-音视频分开(TCP)，5-多码流传输，6-UDP模式下实现rtp，7-UDP模式下实现rtsp.
	int hPlayWnd;        //< 播放窗口的句柄,为NULL表示不显示图像
	String sMultiCastIP;   //< 多播组地址


	/**
	 * Two longs, one int and the address field: 8 + 8 + 4 + 64 = 84 bytes.
	 */
	public static final int SIZE = 8 + 8 + 4 + MULTICAST_IP_LEN;

	@Override
	public Object byteBufferToObject(ByteBuffer buf)
	{

		// The longs and the int are read in the byte order already set on the caller's buffer,
		// which must match the order used when the record was written.
		lChannel = buf.getLong();
		lLinkMode = buf.getLong();
		hPlayWnd = buf.getInt();

		byte[] IP = new byte[MULTICAST_IP_LEN];
		buf.get(IP);
		// trim() strips NUL padding left in the 64-byte field as well as spaces.
		sMultiCastIP = new String(IP).trim();

		return this;
	}

	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder byteOrder)
	{
		ByteBuffer buf = ByteBuffer.allocate(SIZE);
		buf.order(byteOrder);

		buf.putLong(lChannel);
		buf.putLong(lLinkMode);
		buf.putInt(hPlayWnd);
		// sMultiCastIP must be set before encoding; it is null on a fresh instance.
		buf.put(getBufByLen(sMultiCastIP.getBytes(), MULTICAST_IP_LEN));

		// Position back to 0 so all 84 bytes are readable by the caller.
		buf.rewind();
		return buf;
	}

	@Override
	public int sizeOf()
	{
		return SIZE;
	}

	public static Object createObjectByByteBuffer(ByteBuffer buf)
	{

		return (new NetSDK_IP_NET_DVR_CLIENTINFO()).byteBufferToObject(buf);
	}

	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("{NetSDK_IP_NET_DVR_CLIENTINFO:[").
				append("lChannel=").append(lChannel).append(",").
				append("lLinkMode=").append(lLinkMode).append(",").
				append("hPlayWnd=").append(hPlayWnd).append(",").
				append("sMultiCastIP=").append(sMultiCastIP).append(",").
				append(")]}");
		return sb.toString();
	}


	public long getlChannel()
	{
		return lChannel;
	}

	public void setlChannel(long lChannel)
	{
		this.lChannel = lChannel;
	}

	public long getlLinkMode()
	{
		return lLinkMode;
	}

	public void setlLinkMode(long lLinkMode)
	{
		this.lLinkMode = lLinkMode;
	}

	public int gethPlayWnd()
	{
		return hPlayWnd;
	}

	public void sethPlayWnd(int hPlayWnd)
	{
		this.hPlayWnd = hPlayWnd;
	}

	public String getsMultiCastIP()
	{
		return sMultiCastIP;
	}

	public void setsMultiCastIP(String sMultiCastIP)
	{
		this.sMultiCastIP = sMultiCastIP;
	}

}

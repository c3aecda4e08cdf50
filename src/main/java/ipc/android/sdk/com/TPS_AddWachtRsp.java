/*
 * Represents the response to an add-watch request: a 32-byte device id, ten ints, then nested
 * video and audio parameter records. The ten ints describe result, transport, stream type,
 * multicast address and port, media type, media ports, and server address and instance. Decoding
 * reads the flat part, then hands the same buffer to TPS_VIDEO_PARAM and TPS_AUDIO_PARAM in turn,
 * so each nested parser starts where the previous one stopped. Encoding writes the same order into
 * one SIZE-byte buffer. The XStream alias gives the class its element name when XStream converts
 * it to XML.
 */
package ipc.android.sdk.com;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@XStreamAlias("TPS_AddWachtRsp")
public class TPS_AddWachtRsp extends AbstractDataSerialBase {
	private byte[] szDevId;
	private int nResult;
	private int nTransPro;
	private int nFSM; // 码流类型
	private int nMulIp;
	private int nMulPort;
	private int nMediaType; // 媒体类型
	private int nMediaSendPort; // 媒体上传端口
	
	private int nMediaRecvPort; // 媒体下传端口
	private int nVssSvrIP;
	private int nSvrInst;

	private TPS_VIDEO_PARAM videoParam;
	private TPS_AUDIO_PARAM audioParam;

	/**
	 * The flat part takes 32 + 10 × 4 = 72 bytes and audio takes 56. The video record must fit the
	 * remaining 316 bytes, or the nested put throws BufferOverflowException.
	 */
	final static public int SIZE = 444;

	// media types 0x0100 and 0x0101 carry audio
	public boolean hasAudio(){
		// For example, nMediaType 257 returns true and 258 returns false.
		return this.nMediaType==256||this.nMediaType==257;
	}
	@Override
	public Object byteBufferToObject(ByteBuffer byteBuffer) {
		this.szDevId = new byte[32];
		byteBuffer.get(this.szDevId);
		this.nResult = byteBuffer.getInt();
		this.nTransPro = byteBuffer.getInt();
		this.nFSM = byteBuffer.getInt();
		this.nMulIp = byteBuffer.getInt();
		this.nMulPort = byteBuffer.getInt();
		this.nMediaType = byteBuffer.getInt();
		this.nMediaSendPort = byteBuffer.getInt();
		this.nMediaRecvPort = byteBuffer.getInt();
		this.nVssSvrIP = byteBuffer.getInt();
		this.nSvrInst = byteBuffer.getInt();
		// Video must be parsed before audio, because both nested parsers read relative to the
		// shared position.
		this.videoParam = (TPS_VIDEO_PARAM) TPS_VIDEO_PARAM.createObjectByByteBuffer(byteBuffer);
		this.audioParam = (TPS_AUDIO_PARAM) TPS_AUDIO_PARAM.createObjectByByteBuffer(byteBuffer);
		return this;
	}

	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
		ByteBuffer buffer = ByteBuffer.allocate(SIZE);
		buffer.order(byteOrder);
		buffer.put(getBufByLen(szDevId, 32));
		buffer.putInt(this.nResult);
		buffer.putInt(this.nTransPro);
		buffer.putInt(this.nFSM);
		buffer.putInt(this.nMulIp);
		buffer.putInt(this.nMulPort);
		buffer.putInt(this.nMediaType);
		buffer.putInt(this.nMediaSendPort);
		buffer.putInt(this.nMediaRecvPort);
		buffer.putInt(this.nVssSvrIP);
		buffer.putInt(this.nSvrInst);
		// Each nested call returns a rewound buffer, so put copies all of its bytes. videoParam
		// and audioParam must be non-null, or this throws NullPointerException.
		buffer.put(this.videoParam.objectToByteBuffer(byteOrder));
		buffer.put(this.audioParam.objectToByteBuffer(byteOrder));
		buffer.rewind();
		return buffer;
	}

	@Override
	public int sizeOf() {
		return SIZE;
	}

	public static Object createObjectByByteBuffer(ByteBuffer byteBuffer) {
		TPS_AddWachtRsp tpsAddWachtRsp = new TPS_AddWachtRsp();
		return tpsAddWachtRsp.byteBufferToObject(byteBuffer);
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("{TPS_AddWachtRsp:[");
		// The device id is decoded with the platform charset and trimmed of its NUL padding.
		buf.append("szDevId=").append(new String(this.szDevId).trim())
				.append(".,");
		buf.append("nTransPro=").append(this.nTransPro).append(",");
		buf.append("nFSM=").append(this.nFSM).append(",");
		buf.append("nMulIp=").append(this.nMulIp).append(",");
		buf.append("nMulPort=").append(this.nMulPort).append(",");
		buf.append("nMediaType=").append(this.nMediaType).append(",");
		buf.append("nMediaSendPort=").append(this.nMediaSendPort).append(",");
		buf.append("nMediaRecvPort=").append(this.nMediaRecvPort).append(",");
		buf.append("nVssSvrIP=").append(nVssSvrIP).append(",");
		buf.append("nResult=").append(this.nResult).append(",");
		buf.append("videoParam=")
				.append(this.videoParam.toString()).append(",");
		buf.append("audioParam=")
				.append(this.audioParam.toString());
		buf.append("]}");
		return buf.toString();
	}

	public byte[] getSzDevId() {
		return szDevId;
	}

	public void setSzDevId(byte[] szDevId) {
		this.szDevId = szDevId;
	}
	  
 
	public int getnResult() {
		return nResult;
	}
	public void setnResult(int nResult) {
		this.nResult = nResult;
	} 
	public int getnTransPro() {
		return nTransPro;
	}

	public void setnTransPro(int nTransPro) {
		this.nTransPro = nTransPro;
	}

	public int getnFSM() {
		return nFSM;
	}

	public void setnFSM(int nFSM) {
		this.nFSM = nFSM;
	}

	public int getnMulIp() {
		return nMulIp;
	}

	public void setnMulIp(int nMulIp) {
		this.nMulIp = nMulIp;
	}

	public int getnMulPort() {
		return nMulPort;
	}

	public void setnMulPort(int nMulPort) {
		this.nMulPort = nMulPort;
	}

	public int getnMediaType() {
		return nMediaType;
	}

	public void setnMediaType(int nMediaType) {
		this.nMediaType = nMediaType;
	}

	public int getnMediaSendPort() {
		return nMediaSendPort;
	}

	public void setnMediaSendPort(int nMediaSendPort) {
		this.nMediaSendPort = nMediaSendPort;
	}

	public int getnMediaRecvPort() {
		return nMediaRecvPort;
	}

	public void setnMediaRecvPort(int nMediaRecvPort) {
		this.nMediaRecvPort = nMediaRecvPort;
	}

	public int getnVssSvrIP() {
		return nVssSvrIP;
	}

	public void setnVssSvrIP(int nVssSvrIP) {
		this.nVssSvrIP = nVssSvrIP;
	}

	public int getnSvrInst() {
		return nSvrInst;
	}

	public void setnSvrInst(int nSvrInst) {
		this.nSvrInst = nSvrInst;
	}

	public TPS_VIDEO_PARAM getVideoParam() {
		return videoParam;
	}

	public void setVideoParam(TPS_VIDEO_PARAM videoParam) {
		this.videoParam = videoParam;
	}

	public TPS_AUDIO_PARAM getAudioParam() {
		return audioParam;
	}

	public void setAudioParam(TPS_AUDIO_PARAM audioParam) {
		this.audioParam = audioParam;
	}
}

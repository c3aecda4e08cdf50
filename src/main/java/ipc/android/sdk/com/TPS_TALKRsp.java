/*
 * Holds a voice-talk reply and maps it to and from binary. The layout is a 32-byte device ID, six
 * ints (result, transport, server IP, send port, receive port, service instance), and an audio
 * parameter block. byteBufferToObject reads these in order from the buffer's current position,
 * leaving the position just past the audio block. objectToByteBuffer writes the same order into a
 * new SIZE-byte buffer and rewinds it. Decoding uses whatever byte order the incoming buffer
 * already has.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Description: 语音对讲返回信息 <br>
 */
public class TPS_TALKRsp extends AbstractDataSerialBase {

    /**
     * 设备ID
     */
    private byte[] szDevId;
    
    /**
     * 成功失败
     */
    private int nResult;
    
    /**
     * 传输协议
     */
    private int nTransPro;

    
    /**
     * 流媒体服务器IP
     */
    private int nVssSvrIP;
    
    /**
     * 流媒体服务端口
     */
    private int nMediaSendPort;
    
    /**
     * 流媒体服务端口
     */
    private int nMediaRecvPort;
    
    /**
     * 媒发服务实例ID
     */
    private int nSvrInst;
    
    /**
     * 语音参数
     */
    private TPS_AUDIO_PARAM audioParam;

    @Override
    public Object byteBufferToObject(ByteBuffer byteBuffer) {
        // The device ID is kept as the raw 32 bytes, padding included. Only toString turns it into
        // trimmed text.
        szDevId = new byte[32];
        byteBuffer.get(szDevId);

        nResult = byteBuffer.getInt();
        
        nTransPro = byteBuffer.getInt();

        
        // The IP arrives as a single int in the buffer's byte order and is stored without
        // conversion.
        nVssSvrIP = byteBuffer.getInt();
        
        nMediaSendPort = byteBuffer.getInt();
        
        nMediaRecvPort = byteBuffer.getInt();
        
        nSvrInst = byteBuffer.getInt();
        

        // The audio block is decoded by its own factory, starting exactly where nSvrInst ended.
        audioParam =  (TPS_AUDIO_PARAM)TPS_AUDIO_PARAM.createObjectByByteBuffer(byteBuffer);
        
        return this;
    }

    @Override
    public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
        // 32 + 6*4 = 56 bytes of fixed fields, leaving 56 of the 112 for the audio block. A larger
        // encoded block makes put throw BufferOverflowException.
        ByteBuffer byteBuffer = ByteBuffer.allocate(SIZE);
        byteBuffer.order(byteOrder);
        // szDevId and audioParam must be set before encoding, otherwise a NullPointerException is
        // thrown.
        byteBuffer.put(getBufByLen(szDevId, 32));
        byteBuffer.putInt(nResult);
        byteBuffer.putInt(nTransPro);
        byteBuffer.putInt(nVssSvrIP);
        byteBuffer.putInt(nMediaSendPort);
        byteBuffer.putInt(nMediaRecvPort);
        byteBuffer.putInt(nSvrInst);
        byteBuffer.put(this.audioParam.objectToByteBuffer(byteOrder));
        byteBuffer.rewind();
        return byteBuffer;
    }

    /**
     * Returns the fixed encoded length rather than measuring the fields.
     */
    @Override
    public int sizeOf() {
        return SIZE;
    }
    
    /**
     * Constructs and decodes in one step; callers cast the returned Object.
     */
    public static Object createObjectByByteBuffer(ByteBuffer byteBuffer) {
        return new TPS_TALKRsp().byteBufferToObject(byteBuffer);
    }
    
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        // Needs szDevId and audioParam non-null, so call it only after decoding or setting both.
        // The ID bytes are decoded with the platform default charset.
        buf.append("{TPS_TALKRsp:[szDevId=").append((new String(szDevId)).trim()).append(".,")
                .append("nTransPro=").append(nTransPro).append(",").append("nVssSvrIP=").append(nVssSvrIP).append(",")
                .append("nMediaSendPort=").append(nMediaSendPort).append(",").append("nMediaRecvPort=").append(nMediaRecvPort).append(",")
                .append("nResult=").append(nResult).append(",")
                .append("audioParam=").append(audioParam.toString()).append("]}");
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

    public int getnVssSvrIP() {
        return nVssSvrIP;
    }

    public void setnVssSvrIP(int nVssSvrIP) {
        this.nVssSvrIP = nVssSvrIP;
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

    public int getnSvrInst() {
        return nSvrInst;
    }

    public void setnSvrInst(int nSvrInst) {
        this.nSvrInst = nSvrInst;
    }

    public TPS_AUDIO_PARAM getAudioParam() {
        return audioParam;
    }

    public void setAudioParam(TPS_AUDIO_PARAM audioParam) {
        this.audioParam = audioParam;
    }

    /**
     * Byte length of one encoded reply, including the nested audio block.
     */
    public static final int SIZE = 112;
}

/*
 * Maps the 20-byte NET_STREAM_ACCESS_CONFIG record, five 32-bit integers, to fields and back.
 * byteBufferToObject reads them in declaration order from the caller's buffer, using whatever byte
 * order the buffer already has, and objectToByteBuffer writes them in the same order into a new
 * buffer with the order the caller gives. createObjectByByteBuffer wraps the read in a fresh
 * instance.
 */
package ipc.android.sdk.com;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Title：<br>
 * Description：NET_STREAM_ACCESS_CONFIG结构体对应类<br>
 * <pre>
 * typedef struct _NET_STREAM_ACCESS_CONFIG_
 * {
 * 	  unsigned int  auth;//是否使能认证
 * 	  unsigned int  videoport;//视频netsdk端口
 * 	  unsigned int  rtpoverrtsp;//rtsp相关端口
 * 	  unsigned int  ptzPort;//云台netsdk端口
 * 	  unsigned int  webPort;
 * 
 * }NET_STREAM_ACCESS_CONFIG;
 */
public class NetSDK_StreamAccessConfig extends AbstractDataSerialBase {
    /**
     * Five fields of four bytes each: 5 × 4 = 20.
     */
    public static final int SIZE = 20;

    //unsigned int  auth;//是否使能认证
    private int auth;

    //unsigned int  videoport;//视频netsdk端口
    private int videoPort;

    //unsigned int  rtpoverrtsp;//rtsp相关端口
    private int rtpoverrtsp;

    //unsigned int  ptzPort;//云台netsdk端口
    private int ptzPort;

    //unsigned int  webPort;
    private int webPort;

    /**
     * 功能描述：将byte数据转为该类实例<br>
     *
     * @return 该类实例<br>
     */
    @Override
    public Object byteBufferToObject(ByteBuffer byteBuffer) {
        // Consumes exactly SIZE bytes from the current position; fewer remaining bytes throw
        // BufferUnderflowException.
        auth = byteBuffer.getInt();
        videoPort = byteBuffer.getInt();
        rtpoverrtsp = byteBuffer.getInt();
        ptzPort = byteBuffer.getInt();
        webPort = byteBuffer.getInt();
        return this;
    }

    /**
     * 功能描述：将该类实例转为byte数据<br>
     *
     * @return byte数据<br>
     */
    public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
        // A fresh buffer is allocated on every call, so the returned buffer is not shared with
        // this object.
        ByteBuffer byteBuffer = ByteBuffer.allocate(SIZE);
        byteBuffer.order(byteOrder);
        byteBuffer.putInt(auth);
        byteBuffer.putInt(videoPort);
        byteBuffer.putInt(rtpoverrtsp);
        byteBuffer.putInt(ptzPort);
        byteBuffer.putInt(webPort);
        ((Buffer) byteBuffer).rewind();
        return byteBuffer;
    }

    /**
     * 功能描述：获得该对象中的数据大小<br>
     *
     * @return 该对象中的数据大小<br>
     */
    public int sizeOf() {
        return SIZE;
    }

    /**
     * 功能描述：根据byte数据获得对应数据的实例化对象<br>
     *
     * @param byteBuffer
     * @return 对应数据的实例化对象<br>
     */
    public static Object createObjectByByteBuffer(ByteBuffer byteBuffer) {
        NetSDK_StreamAccessConfig obj = new NetSDK_StreamAccessConfig();
        return obj.byteBufferToObject(byteBuffer);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("{NetSDK_StreamAccessConfig:[");
        sb.append("auth=").append(auth).append(",");
        sb.append("videoPort=").append(videoPort).append(",");
        sb.append("rtpoverrtsp=").append(rtpoverrtsp).append(",");
        sb.append("ptzPort=").append(ptzPort).append(",");
        sb.append("webPort=").append(webPort).append("]}");
        return sb.toString();
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public int getVideoPort() {
        return videoPort;
    }

    public void setVideoPort(int videoPort) {
        this.videoPort = videoPort;
    }

    public int getRtpoverrtsp() {
        return rtpoverrtsp;
    }

    public void setRtpoverrtsp(int rtpoverrtsp) {
        this.rtpoverrtsp = rtpoverrtsp;
    }

    public int getPtzPort() {
        return ptzPort;
    }

    public void setPtzPort(int ptzPort) {
        this.ptzPort = ptzPort;
    }

    public int getWebPort() {
        return webPort;
    }

    public void setWebPort(int webPort) {
        this.webPort = webPort;
    }
}

/*
 * Maps a fixed 848-byte binary stream description to fields and back: a 32-byte protocol name, two
 * 16-bit flags, then nested video and audio parameter blocks whose own classes read and write
 * their bytes. byteBufferToObject consumes the fields in that order from the caller's buffer, and
 * objectToByteBuffer writes them in the same order into a new buffer of SIZE bytes.
 * createObjectByByteBuffer builds a fresh instance and reads into it.
 */
package ipc.android.sdk.com;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Title：<br>
 * Description：NET_STREAM_AV_PARAM结构体对应类<br>
 * <pre>
 *typedef struct _NET_STREAM_AV_PARAM_
 *	{
 *		char ProtocolName[32]; //所用协议，如onvif，rtsp,...
 *		unsigned short bHaveVideo; //是否有视频
 *		unsigned short bHaveAudio; //是否有音频
 *		NET_VIDEO_PARAM videoparam; //视频参数
 *		NET_AUDIO_PARAM audioparam; //音频参数		
 *	}NET_STREAM_AV_PARAM;
 */
public class NetSDK_STREAM_AV_PARAM extends AbstractDataSerialBase {
    /**
     * 32 + 2 + 2 = 36 bytes come from this class's own fields, so the video and audio blocks
     * together must fit in the remaining 812.
     */
    public static final int SIZE = 848; //ProtocolName bHaveVideo bHaveAudio videoParam audioParam

    //char ProtocolName[32]; //所用协议，如onvif，rtsp,...	
    String ProtocolName;

    //unsigned short bHaveVideo; //是否有视频
    short bHaveVideo;

    //unsigned short bHaveAudio; //是否有音频
    short bHaveAudio;

    //NET_VIDEO_PARAM videoParam; //视频参数	
    NetSDK_VIDEO_PARAM videoParam;

    //NET_AUDIO_PARAM audioParam; //音频参数
    NetSDK_AUDIO_PARAM audioParam;

    /**
     * 功能描述：将byte数据转为该类实例<br>
     *
     * @return 该类实例<br>
     */
    @Override
    public Object byteBufferToObject(ByteBuffer byteBuffer) {
        // Reads from the buffer's current position and advances it through the whole record; the
        // byte order must already be set on the buffer by the caller.
        byte[] buf = new byte[32];
        byteBuffer.get(buf);
        // Decoded with the platform default charset; trim drops the zero padding, so a name of
        // four bytes followed by 28 zero bytes yields a four-character string.
        ProtocolName = new String(buf).trim();
        bHaveVideo = byteBuffer.getShort();
        bHaveAudio = byteBuffer.getShort();

        videoParam = new NetSDK_VIDEO_PARAM();
        videoParam.byteBufferToObject(byteBuffer);

        audioParam = new NetSDK_AUDIO_PARAM();
        audioParam.byteBufferToObject(byteBuffer);

        return this;
    }

    /**
     * 功能描述：将该类实例转为byte数据<br>
     *
     * @return byte数据<br>
     */
    public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(SIZE);
        byteBuffer.order(byteOrder);
        // ProtocolName, videoParam and audioParam must be non-null here, otherwise a
        // NullPointerException is thrown before anything is returned.
        byteBuffer.put(getBufByLen(ProtocolName.getBytes(), 32));
        byteBuffer.putShort(bHaveVideo);
        byteBuffer.putShort(bHaveAudio);
        byteBuffer.put(videoParam.objectToByteBuffer(byteOrder));
        byteBuffer.put(audioParam.objectToByteBuffer(byteOrder));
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
        NetSDK_STREAM_AV_PARAM obj = new NetSDK_STREAM_AV_PARAM();
        return obj.byteBufferToObject(byteBuffer);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("{NetSDK_STREAM_AV_PARAM:[");
        sb.append("ProtocolName=").append(ProtocolName).append(",");
        sb.append("bHaveVideo=").append(bHaveVideo).append(",");
        sb.append("bHaveAudio=").append(bHaveAudio).append(",");
        sb.append("videoParam=").append(videoParam).append(",");
        sb.append("audioParam=").append(audioParam).append(",");
        sb.append(")]}");
        return sb.toString();
    }

    public String getProtocolName() {
        return ProtocolName;
    }

    public void setProtocolName(String protocolName) {
        ProtocolName = protocolName;
    }

    public short getbHaveVideo() {
        return bHaveVideo;
    }

    public void setbHaveVideo(short bHaveVideo) {
        this.bHaveVideo = bHaveVideo;
    }

    public short getbHaveAudio() {
        return bHaveAudio;
    }

    public void setbHaveAudio(short bHaveAudio) {
        this.bHaveAudio = bHaveAudio;
    }

    public NetSDK_VIDEO_PARAM getVideoParam() {
        return videoParam;
    }

    public void setVideoParam(NetSDK_VIDEO_PARAM videoParam) {
        this.videoParam = videoParam;
    }

    public NetSDK_AUDIO_PARAM getAudioParam() {
        return audioParam;
    }

    public void setAudioParam(NetSDK_AUDIO_PARAM audioParam) {
        this.audioParam = audioParam;
    }
}

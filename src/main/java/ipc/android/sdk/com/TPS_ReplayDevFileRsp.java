/*
 * Maps a fixed-size binary replay-file reply to fields and back. byteBufferToObject reads each
 * field in a fixed order from the buffer's current position and advances it. The nested video and
 * audio blocks are decoded by their own classes from wherever the preceding field ended.
 * objectToByteBuffer writes the same order into a new SIZE-byte buffer in the caller's byte order.
 * Decoding never sets a byte order, so the incoming buffer must already use the order the sender
 * used.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TPS_ReplayDevFileRsp extends AbstractDataSerialBase {

    /**
     * 设备ID
     */
    private String szDevId;
    
    /**
     * 文件完整路径
     */
    private String szReplayFile;
    
    /**
     * 文件总时长 单位/s
     */
    private int nVideoSecs;
    
    /**
     * 结果
     */
    private int nResult;
    
    /**
     * 请求类型
     */
    private int nActionType;
    
    /**
     * 是否含有视频
     */
    private short bHaveVideo;
    
    /**
     * 是否含有音频
     */
    private short bHaveAudio;
    
    /**
     * 视频参数
     */
    NetSDK_VIDEO_PARAM videoParam;
    
    /**
     * 音频参数
     */
    NetSDK_AUDIO_PARAM audioParam;
    


	public TPS_ReplayDevFileRsp() {
		super();
	}

	public int getnVideoSecs() {
		return nVideoSecs;
	}

	public void setnVideoSecs(int nVideoSecs) {
		this.nVideoSecs = nVideoSecs;
	}

	@Override
	public Object byteBufferToObject(ByteBuffer byteBuffer) {
        // The 32-byte device ID uses the platform default charset. trim drops trailing NUL padding
        // because String.trim removes every char up to U+0020.
        byte[] buf = new byte[32];
        byteBuffer.get(buf);
        szDevId = new String(buf).trim();
        
        buf = new byte[1024];
        byteBuffer.get(buf);
        szReplayFile = new String(buf).trim();
        
        // The ints and shorts are read in whatever order the incoming buffer is set to.
        nVideoSecs=byteBuffer.getInt();
        
        nResult=byteBuffer.getInt();
        
        nActionType=byteBuffer.getInt();
        
        bHaveVideo=byteBuffer.getShort();
        
        bHaveAudio=byteBuffer.getShort();
        
        // Each nested block consumes its own bytes, so the order video then audio must match the
        // sender's layout.
        videoParam=new NetSDK_VIDEO_PARAM();
        videoParam.byteBufferToObject(byteBuffer);
        
        audioParam=new NetSDK_AUDIO_PARAM();
        audioParam.byteBufferToObject(byteBuffer);
        
        return this;
	}

	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
        // The fixed fields take 32 + 1024 + 3*4 + 2*2 = 1072 bytes, which leaves 812 of the 1884
        // for the two nested blocks. put throws BufferOverflowException if those blocks need more.
        ByteBuffer buf = ByteBuffer.allocate(SIZE);
        buf.order(byteOrder);
        
        // Both strings and both nested params must be non-null before encoding, or this throws
        // NullPointerException.
        buf.put(getBufByLen(szDevId.getBytes(),32));
        
        buf.put(getBufByLen(szReplayFile.getBytes(),1024));
        
        buf.putInt(nVideoSecs);
        
        buf.putInt(nResult);
        
        buf.putInt(nActionType);
        
        buf.putShort(bHaveVideo);
        
        buf.putShort(bHaveAudio);
       
        buf.put(videoParam.objectToByteBuffer(byteOrder));
       
        buf.put(audioParam.objectToByteBuffer(byteOrder));
       
        // rewind resets the position to 0 so the caller can read the whole block from the start.
        buf.rewind();
        return buf;
	}
	
    /**
     * Combines construction and decoding. The result is an Object and needs a cast.
     */
    public static Object createObjectByByteBuffer(ByteBuffer byteBuffer) {
        return new TPS_ReplayDevFileRsp().byteBufferToObject(byteBuffer);
    }

    public String getSzDevId() {
        return szDevId;
    }

    public void setSzDevId(String szDevId) {
        this.szDevId = szDevId;
    }

    public String getSzReplayFile() {
        return szReplayFile;
    }

    public void setSzReplayFile(String szReplayFile) {
        this.szReplayFile = szReplayFile;
    }

    public int getnResult() {
        return nResult;
    }

    public void setnResult(int nResult) {
        this.nResult = nResult;
    }

	public int getnActionType() {
		return nActionType;
	}

	public void setnActionType(int nActionType) {
		this.nActionType = nActionType;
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
	
	/**
	 * Total byte length of one encoded reply, used as the buffer capacity when encoding.
	 */
	public static final int SIZE = 1884;
    
}

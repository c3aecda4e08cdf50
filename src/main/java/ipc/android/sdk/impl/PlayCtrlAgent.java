/*
 * Wraps a native playback and audio-coding library behind one shared instance. getInstance
 * initializes its native state on demand and free releases it. A static flag records whether that
 * state is currently released: getInstance re-initializes when the flag is set, and the
 * decoded-data bridge refuses to forward while it is set.
 */
package ipc.android.sdk.impl;

public class PlayCtrlAgent {
	
	private static PlayCtrlAgent sPlayCtrlAgent = null;
	/**
	 * Static and true at start, so the first getInstance runs InitAgent. free sets it back, so the
	 * next getInstance runs InitAgent again on the same object.
	 */
	private static boolean m_is_free = true;
	private PlayCtrlAgent.IPlayCtrlAgentCB mIPlayCtrlAgentCB = null;
	
	static { 
		System.loadLibrary("TPlayer");
		
		System.loadLibrary("PlayCtrlAgent"); 
	}

	public static PlayCtrlAgent getInstance() {
		if(sPlayCtrlAgent == null){
			sPlayCtrlAgent = new PlayCtrlAgent();
		}
		if(m_is_free){
			sPlayCtrlAgent.InitAgent(sPlayCtrlAgent);
			m_is_free = false;
		}
		return sPlayCtrlAgent;
	}
	
	/**
	 * Unlike FunclibAgent.free, this keeps the instance and releases only native state and the
	 * listener.
	 */
	public void free(){
		if(sPlayCtrlAgent != null){
			sPlayCtrlAgent.FreeAgent();
			m_is_free = true;
			mIPlayCtrlAgentCB = null;
		}
	}
	
	public void setIPlayCtrlAgentCB(PlayCtrlAgent.IPlayCtrlAgentCB away){
		mIPlayCtrlAgentCB = away;
	}
	
	
	/**
	 * Returns -100 while native state is released or no listener is set; otherwise it forwards
	 * every argument unchanged and returns the listener's result.
	 */
	private int decDataCallBack(int nPort,byte[] pDecData,int nSize,int nWidth,
								int nHeight,int nTimestamp,int nType,
								int nFrameRate,int nIsVideo,byte[] pUser) {
		if(m_is_free)
	    	return -100;
		if(mIPlayCtrlAgentCB == null)
			return -100;

		return mIPlayCtrlAgentCB.decDataCB(nPort, pDecData, nSize, nWidth, nHeight, nTimestamp, nType, nFrameRate, nIsVideo, pUser);
	}
	
	public native int InitAgent(PlayCtrlAgent agent);
	
	public native int FreeAgent();
	
	public native int GetProtAgent();
	
	public native int PlayAgent(int nPort,int nHwnd);
	
	public native int StopAgent(int nPort);
	
	public native int FreeProtAgent(int nPort);
	
	public native int YUV2RGBAgent(int nWidth, int nHeight, byte[] pDataYUV, byte[] pDataRGB, int nSize);
	
	public native int YUV2IntRGBAgent(int nWidth, int nHeight, byte[] pDataYUV, int[] pDataRGB, int nSize);
	
	public native int InitAACCoder(long nSampleRate, int nChannels); //nSampleRate, 采样率；nChannels, 声道数目
	public native int CloseAACCoder();
	public native int AACEncode(byte[] tPCMData, short[] tAACData, short PCMDataLen); //音频传入：PCM数据
	public native int G711EncodeAgent(byte[] tPCMData, short[] tG711Data, short PCMDataLen);//音频传入：PCM数据,转为G711 格式
	public native int G711EncodeShortAgent(short[] tPCMData, short[] tG711E2Data, short G711E2DataLen);
	public native int OpenStreamAgent(int nPort ,byte[] pFileHeadBuf  ,int nSize ,int nBufPoolSize,int codeType);
	public native int InputVideoDataAgent(int nPort,byte []pBuf, int nSize , int frameNum, int frameType);
	public native int InputAudioDataAgent(int nPort,byte []pBuf, int nSize , int timestamp);
	
	private native int SetDecCallBackAgent(int nPort, byte[] pUser);
	
	public interface IPlayCtrlAgentCB{
    	public int decDataCB(int nPort,byte[] pDecData,int nSize,int nWidth,
							int nHeight,int nTimestamp,int nType,
							int nFrameRate,int nIsVideo,byte[] pUser);
    }

}

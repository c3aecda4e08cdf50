/*
 * Bridges Java to a native device-access library. It loads the native libraries and exposes their
 * functions as native methods on one shared instance. Native callbacks arrive through private
 * methods that repackage their arguments and pass them to one of two listener interfaces. Message
 * and media callbacks go to IFunclibAgentCB, while device search, status, auxiliary-response and
 * stream-data callbacks go to IDirectConnectCB. Callers get the instance with getInstance, call
 * initAgent or initExAgent to hand it to native code and install the core callbacks, optionally
 * call setDirectConnectCallbackFunc, set listeners, and finally call free.
 */
package ipc.android.sdk.impl;

import android.util.Log;

import ipc.android.sdk.com.FRAME_EXTDATA;
import ipc.android.sdk.com.NET_DVR_MATRIX_DYNAMIC_DEC;
import ipc.android.sdk.com.NET_DVR_MATRIX_LOOP_DECINFO;
import ipc.android.sdk.com.NetSDK_IPC_ENTRY;
import ipc.android.sdk.com.NetSDK_USER_VIDEOINFO;
import ipc.android.sdk.com.TPS_AudioData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FunclibAgent {
	
	/**
	 * Shared instance, created lazily by getInstance and reset to null by free, so a later
	 * getInstance builds a fresh object.
	 */
	private static FunclibAgent sFunclibAgent = null;
	/**
	 * Receiver for message and media callbacks; while it is null, msgRspCallBack and
	 * mediaRecvCallBack return -100 and forward nothing.
	 */
	private FunclibAgent.IFunclibAgentCB mFunclibAgentCB = null;
	
	/**
	 * Receiver for direct-connection callbacks; while it is null, each of the JNI bridge methods
	 * returns -1. free does not clear it.
	 */
	private FunclibAgent.IDirectConnectCB m_directConnectCB = null;
	
	static { 
		// The libraries load once, in this order, when the class is first initialized, so they are
		// present before any native method here can run; if one is missing, loadLibrary throws
		// UnsatisfiedLinkError and class initialization fails.
		System.loadLibrary("gnustl_shared");
		System.loadLibrary("live555");
		System.loadLibrary("Funclib");
		
		System.loadLibrary("FunclibAgent"); 
		
	}

	/**
	 * Creates the object on first use but does not touch native state; that is left to initAgent
	 * or initExAgent on the returned instance.
	 */
	public static FunclibAgent getInstance() {
		if(sFunclibAgent == null){
			Log.v("NetSdk Version:", "2.1.8_20150610_001");
			sFunclibAgent = new FunclibAgent();
		}
		return sFunclibAgent;
	}
	/*
	 * 设置直连回调函数指针
	 */
	public void setDirectConnectCallbackFunc(){
		// Registers the search, status-event, auxiliary-response and replay-data callbacks, acting
		// on the shared instance rather than on this.
		sFunclibAgent.SetSearchDevStatusCallBack();
        sFunclibAgent.SetStatusEventCallBack();
        sFunclibAgent.SetAuxResponseCallBack();
        sFunclibAgent.SetReplayDataCallBack();
	}
	
	public void free(){
		if(sFunclibAgent != null){
			// Releases native state first, then drops the message/media listener and the shared
			// reference; the direct-connect listener stays on the old object.
			sFunclibAgent.FreeAgent();
			mFunclibAgentCB = null;
			sFunclibAgent = null;
		}
	}
	
	public void setIFunclibAgentCB(FunclibAgent.IFunclibAgentCB away){
		mFunclibAgentCB = away;
	}
	
	public void setIDirectConnectCB(FunclibAgent.IDirectConnectCB cb){
		m_directConnectCB = cb;
	}
	
	/**
	 * Every native message lands here. Types below 8192 are treated as command responses with a
	 * text payload, and higher types pass to msgRspCB as raw bytes with the native length.
	 */
	private int msgRspCallBack(int nMsgType, byte[] pData, int nDataLen) {
		Log.v("MSG", "msgRspCallBack is call, cb="+mFunclibAgentCB);
		if(mFunclibAgentCB == null)
			return -100;
		
		if(nMsgType < 8192){
			// A null payload reaches cmdRspCB as an empty device id and empty XML.
			String xml = "";
			String devId = "";
			if(pData!=null) {
				// Decodes with the platform default charset and trims, takes as device id the text
				// between the first '>' and the first '</', and keeps as body whatever follows the
				// first '>' plus newline, or empty if there is none. For example,
				// '<DevId>abc</DevId>\n<Body/>' gives devId 'abc' and xml '<Body/>'.
				xml = new String(pData).trim();
				devId = xml.substring(xml.indexOf('>')+1, xml.indexOf("</"));
				int beginOff = xml.indexOf(">\n");
				if(beginOff >= 0) {
					xml = xml.substring(beginOff+2);
				}else {
					xml = "";
				}
			}
			return mFunclibAgentCB.cmdRspCB(nMsgType, devId, xml);
		}else{
			return mFunclibAgentCB.msgRspCB(nMsgType, pData, nDataLen);
		}
	}
	
	private int mediaRecvCallBack(byte[] pDevId, double nMediaType, byte[] pFrameData,
            double nDataLen, double IsKey, double nTimeStamp) {
		
        if(mFunclibAgentCB == null)
        	return -100;
        
        Log.v("MSG", "mediaRecvCallBack is call...");
        // Native code passes numbers as doubles; type, length and key flag are truncated to int,
        // while the timestamp is passed on as a double.
        return mFunclibAgentCB.mediaRecvCB(pDevId, (int)nMediaType, pFrameData, (int)nDataLen, (int)IsKey, nTimeStamp);
        
	}
	
	private void logMsgCallBack(int type, String input) {
	}

	public int initAgent() {
		// Hands this object to native code so callbacks can reach it, then installs the message,
		// media and device-search callbacks. Only init's result is returned; the setters' results
		// are discarded.
		int ret = init(this);
		SetMsgRspCallBackAgent();
		SetMediaRecvCallBackAgent();
		SetSearchDevStatusCallBack();
		return ret;
	}

	public int initExAgent(int nNetType) {
		// Same sequence as initAgent, with nNetType passed to the native init.
		int ret = initEx(this, nNetType);
		SetMsgRspCallBackAgent();
		SetMediaRecvCallBackAgent();
		SetSearchDevStatusCallBack();
		return ret;
	}

	public native void setFcLogCallBack();
	
	
	private native int init(FunclibAgent agent);
	
	private native int initEx(FunclibAgent agent, int nNetType);
	
	private native int SetMsgRspCallBackAgent();
	
	private native int SetMediaRecvCallBackAgent();
	public native int SetSearchDevStatusCallBack();
	
	public native void setServerAddressAgent(String pcServerAddr);
	
	public native int LoginAgent(String devId, String userName, String password, short type);
	
	public native int LoginDeviceAgent(String devId, String streamAddr, String userName, String password, short type);
	
	public native long LoginDev(String devIP, int DevPort, String userName, String password);
	
	public native int LogOutDev(long lUser);
	
	public native int LogoutAgent();
	
	public native int RegCSUserAgent(String csAddr, String company, String compDesStr, String Contact, String compName);
	
	public native int DelDevice(String devId);
	
	public native int AddWatchAgent(String devId, int channelNO, int streamType);
	
	public native int AddWatchEx(String devId, int channelNO, int streamType, int shareType);
	
	public native int AddDeviceAgent(String devId, String devItem, String devGroup);
	
	public native int ModifyDevPassword(String devId, String oldPass, String newPass);
	
	public native int ModifyDevName(String devId, String devName, int state);
	
	public native int InputAudioDataAgent(String key, byte[] audioData);
	
	public native int RealInputAudioDataAgent(long streamMgr, byte[] audioData);
	
	public native int StartTalkAgent(String devId);
	
	public native int StopTalkAgent(String devId);
	
	public native int RealTalkAgent(long stream);
	
	public native int StopRealTalkAgent(long stream);
	
	public native int StopWatchAgent(String devId);
	
	public native int StartRecordAgent(String path, String fileName, int nType);
	
	public native int StopRecordAgent(String devId);
	
	public native int FreeAgent();
	
	public native int GetSearchIPCCount();
	
	public native int SetStatusEventCallBack();
	
	/**
	 * Builds a NetSDK_IPC_ENTRY from the first 4220 bytes of devInfo, which must hold at least
	 * that many or put throws IndexOutOfBoundsException; any bytes beyond that are ignored.
	 */
	private int SearchDevStatusCallBackJNI(int eventCode, int result, byte[] devInfo){
		if(m_directConnectCB == null)
			return -1;
    	ByteBuffer byteBuffer = null;
    	
    	byteBuffer = ByteBuffer.allocate(4220);
    	// Native byte order makes multi-byte fields read back in the order the native side wrote
    	// them.
    	byteBuffer.order(ByteOrder.nativeOrder());
    	byteBuffer.put(devInfo, 0, 4220);
    	// put leaves the position at 4220, so rewinding lets createObjectByByteBuffer read from
    	// offset 0.
    	byteBuffer.rewind();
    	NetSDK_IPC_ENTRY entry = (NetSDK_IPC_ENTRY)NetSDK_IPC_ENTRY.createObjectByByteBuffer(byteBuffer);
    	
    	return m_directConnectCB.SearchIPC(eventCode, result, entry);
    }
	
	private int StatusEventCallBackJNI(int lUser, int eventCode, byte[] str){
		if(m_directConnectCB == null)
			return -1;
		// Decodes the status payload with the platform default charset and, unlike msgRspCallBack,
		// does not trim it.
		String respone = new String(str);
    	return m_directConnectCB.StatusEvent(lUser, eventCode, respone);
    }
	
	public native int StartSearchDev();
	
	public native int StopSearchDev();
	
	public native int StopDevCom(String devId);
	
	public native int GetRegImgAgent(String AgentName);
	
	public native int SearchUserDevAlarm(int iUserID, int index, String devid, String regex);
	
	public native int SearchDevAlarm(String devID, int sensorID, int almType,String starTtime, String endTime);
	
	public native int SetAutoRecvAlm(String devID, int isRecv);
	
	public native int PTZActionEx(String pThis, int iUserID, int command, int speed);
	
	public native int PTZControl(long userID, int channelID, int command, int index);
	
	public native int PTZControlEx(long userID, String reqXml);
	
	public native int GetIPCInfo(int userid,byte[] pBuf/*输出*/);
	
	public native int ModifyIPC(int userid,byte[] pBuf);
	
	public native int RestoreIPC(int userid,byte[] pBuf);
	
	public native int SetPlayActionEventCallBack();
	
	public native int SetTryP2PTimeout(int timeOut);
	
	public native int PTZPreset(long userID, int channel, int presetCmd);
	
	public native int GetDevNewAlarm(String devid, int NetSDK_ALARM_TYPE);
	
	public native int PTZActionAgent(String pThis, String nActionFlag);
	
	public native int UploadFile(String FileName, String ObjectKey);
	
	public native int UpdateDevFirmware(String devId, String fileName);
	
	public native int DownloadOssObject(String ObjectKey, String Bucket, String DownLoadFileName);
	
	public native int ReqOssObjectStream(String ObjectKey, String Bucket, int nSendChnnel, String DownLoadFileName, int ReqDataLen, int ExpiredTime);
	
	public native int StopOssObjectStream(String ObjectKey);
	
	public native int SetOssObjectReplayPos(String ObjectKey, int pos);
	
	public native int SearchOssObjectList(String ObjectKey, String Bucket, int MaxKeys);
	
	public native long PutVideoMsg(String devId, String pBuf, int type_);

	public native int MyDecrypt(String AESDecrypt, String AESKey);
	public native int SetBarkingAlert(String devId, int channel, int areaId, int enable);
	public native int StartAlertorBind(String devId);
	public native int StopAlertorBind(String devId);
	public native int DelAlertorBind(String devId, String alertorId);
	public native int SetAlertorPreset(String devId, String alertorId, int preset);
	public native int SetAlertorAlias(String devId, String alertorId, String alias);
	public native int ConfirmAlertorAlm(String devId, String almId);
	public native int ControlReplay(String devId, int action, int arg);
	public native int ConfirmAddFriend(String dstName, int arg);
	public native int AddFriend(String DstName, String Str);
	public native int GetFriendList(int userID, int iFlag);
	public native int DelFriend(String pcDstName);
	public native int StartP2P(String devId);
	public native int SystemControl(long userID, int iCmd, String CmdValue);
	public native int PlayOneVideoFile(String ChannelID);
	
	public native int SaveOneVideoFile(String strFilePath, String strFile, int command);
	
	public native int SetSoundFile(String pFileName, String pPushStr);
	public native int PlaySoundFile(String pFileName);
	
	public native int DownLoadFileByName(long iUserID, int channel, String pFilePath/*输出*/, String pFileName);
	public native int GetFileByName(int iUserID, int channel, String pFilePath/*输出*/, String pFileName);
	public native int StopGetFile(int iDownloadHandle);
	public native int SetAuxResponseCallBack();
	/**
	 * The command string arrives already decoded, so it is passed straight through to AUXResponse.
	 */
	private int AuxResponseCallBackJNI(int lUser, int nCommand, String CmdString){
		if(m_directConnectCB == null)
			return -1;
    	return m_directConnectCB.AUXResponse(lUser, nCommand, CmdString);
    }
	public native int RealPlayEx(int iUserID, String deviceId, String szIp,String szpassword, NetSDK_USER_VIDEOINFO pVideoInfo);
	
	public native int SettingDevWIFI(String WifiName, String WifiPass, int iConfigTWifiByWire);
	public native int SettingDevWIFIEx(String DeviceID, String wifiName , int iConfigTWifiByWire,  String wifiPassword, String SSID , String BSSID);
	public native int DeleteOfflineMsg( String pcId , String pcData );
	public native int GetOneIPAddress(String deviceid);
	public native int FoodToss(String nDPI, int nFoodTossStep);
	public native int ForceSubStreamByRelay(boolean bForce);
	
	public native int ReadOfflineMsg(String deviceID, int startPos/*起始位置*/, int nReadcnt/*读取的条数*/, String msgBuf /*[in/out] 返回读到的msg,包括离线信息标头*/,
            String ptReadList /*返回消息格式*/);
	public native long SendOfflineMsg(String deviceID, String msgBuf);
	public native int GetDevNatType(String deviceID);             /*返回 0-对称NAT；1-全锥形NAT*/
	
	public native int LoginShareDev(String  pch_devid, String  pch_user, String  pch_pwd);
	public native int GetDevPicture(String iid, int chl/*optional,常为0*/, String ImageFile);
	public native int GetAlmPicture(String iid, String picUrl, int chl/*optional,常为0*/, String ImageFile);
	public native int GetAlertorList(String iid);
	
	public native int LoginEx( String userName,  String passWord, String deviceId,  String devIP);

	public native int NVRReplayByTime(  int iUserID, int dwDevChnId,  String startTime);
	public native int RealReplayDeviceFile(long   iUserID,  String szfilename);
	public native int NVRRecordDownload(  int iUserID,  int dwDevChnId, String start_Time,String end_Time,String filepath);
	public native int NVRRecordDownloadStop(int  iUserID, int iDownloadHandle);
	public native int SearchNVRRecByTime(  int iUserID,  int dwDevChnId, String startTime);
	public native int ControlNVRReplay(int iUserID,  int dwDevChnId,  int iDownloadHandle,  int action,  String arg);                                          
	public native int ReplayDeviceFile(  String devid,  String szfilename);
	public native int SetSecurity(String devid,  String user, int type, int action);
	public native int GetSecurity(String devid/*IN*/);
	public native int SearchIpType( String devid/*IN*/);
	public native int P2PSearchNvrRecByTime(String szDevID,  String szstarttime);                                            
	public native  int P2PNvrReplayByTime(String szDevID,   String szstarttime);
	public native  int P2PControlNVRReplay(String pThis,  int dwDevIndex,  int dwCtrlCode,  String pArg);
    public native int SetP2PDevConfig(String szDevId, int command, String pInfo);
    public native int GetP2PDevConfig(String szDevId, int command);
    public native int GetDevConfig(long   userID, int command);
	public native int SetDevConfig(long userId, int command, String szConfig);
	public native int P2PDevSystemControl(String pThis, int iCommand, String paramList);
	
    public native int SetReplayDataCallBack();
    public native int StartSpeak(int iUserID);
    public native int StopSpeak(int iUserID);
    public native long RealPlay(long iUserID, NetSDK_USER_VIDEOINFO pVideoInfo);

	public native int InputSpeakAudioData(int lRealUser, TPS_AudioData pAudioData);

    public native int MatrixStartDynamic(int nUserID,  int nChan, int iOutput, NET_DVR_MATRIX_DYNAMIC_DEC dwDisplayMode[]);

	public native int MatrixStopDynamic(int nUserID, int iOutput);

	public native int MatrixSetLoopDecChanInfo(int nUserID, int dwPoolID, NET_DVR_MATRIX_LOOP_DECINFO lpDecInfo);
	
	public native int StopRealPlay(long RealHandle);

	public native int StopAllRealPlay();

	public native int RealControlReplay(long RealHandle, int byCommand, int nSpeed);
    
    /**
     * Extension data is parsed only for data types 0 and 1, from the first 16 bytes of pExData in
     * native byte order; for any other type the listener gets null. The double-typed handle, type
     * and size are truncated to long.
     */
    private int RealDataCallBackJNI(double lRealHandle, double dwDataType, byte[] pBuffer, double dwBufSize, byte[] pExData){
    	if(m_directConnectCB == null)
			return -1;
		
		FRAME_EXTDATA pExtData = null;
		//数据类型为0或1时解析扩展数据
		if(0.0 == dwDataType || 1.0 == dwDataType)
		{
			int nLen = 16;
			ByteBuffer byteBuffer = ByteBuffer.allocate(nLen);
			byteBuffer.order(ByteOrder.nativeOrder());
			byteBuffer.put(pExData, 0, nLen);
			byteBuffer.rewind();
			pExtData = (FRAME_EXTDATA)FRAME_EXTDATA.createObjectByByteBuffer(byteBuffer);
		}
		return m_directConnectCB.RealData((long)lRealHandle, (long)dwDataType, pBuffer, (long)dwBufSize, pExtData);
    }
	
    /**
     * Splits a 64-bit value into its low 32 bits at index 0 and its high 32 bits at index 1, each
     * read as a signed int. For example, 0x0000000100000002 gives [2, 1], and -1 gives [-1, -1].
     */
    public static int[] separateLong2int(long value) {
    	int[] result = new int[2];
    	result[0] = (int)(0x00000000FFFFFFFF & value);
    	result[1] = (int)((0xFFFFFFFF00000000L & value) >> 32);
    	return result;
    }

    /**
     * Handles replayed stream data with the same extension parsing and listener call as
     * RealDataCallBackJNI.
     */
    private int ReplayDataCallBackJNI(double lRealHandle, double dwDataType, byte[] pBuffer, double dwBufSize, byte[] pExData){
    	if(m_directConnectCB == null)
			return -1;
    	FRAME_EXTDATA pExtData = null;
    	//数据类型为0或1时解析扩展数据
    	if(0.0 == dwDataType || 1.0 == dwDataType)
    	{
    		int nLen = 16;
        	ByteBuffer byteBuffer = ByteBuffer.allocate(nLen);
        	byteBuffer.order(ByteOrder.nativeOrder());
        	byteBuffer.put(pExData, 0, nLen);
        	byteBuffer.rewind();
        	pExtData = (FRAME_EXTDATA)FRAME_EXTDATA.createObjectByByteBuffer(byteBuffer);
    	}
    	return m_directConnectCB.RealData((long)lRealHandle, (long)dwDataType, pBuffer, (long)dwBufSize, pExtData);
    }
    
    /**
     * Listener for the messages and media the native library pushes once initAgent has run; each
     * return value goes back to native code as the callback result.
     */
    public interface IFunclibAgentCB{
    	public int msgRspCB(int type, byte[] userData, int dataLen);
    	/**
    	 * Gets message types below 8192 with the device id and XML body already split out of the
    	 * payload; msgRspCB gets all other types.
    	 */
    	public int cmdRspCB(int type, String devId, String xmlData);
    	public int mediaRecvCB(byte[] devId, int mediaType, byte[] data, int dataLen, int isKey, double dts);
    	public void logMsgCB(int level, String input);
    }
    
    /**
     * Listener for the direct-connection path, set with setIDirectConnectCB. The bridge methods
     * above build NetSDK_IPC_ENTRY and FRAME_EXTDATA objects from raw bytes before calling it.
     */
    public interface IDirectConnectCB{
    	/**
    	 * entry is parsed from a fixed 4220-byte block in native byte order.
    	 */
    	public int SearchIPC(int eventCode, int result, NetSDK_IPC_ENTRY entry);
    	public int StatusEvent(int userID, int eventCode, String eventData);
    	public int Exception(int dwType, long lUser, int lHandle);
    	/**
    	 * pExtData is null unless dwDataType is 0 or 1.
    	 */
    	public int RealData(long lRealHandle, long dwDataType, byte[] pBuffer, long dwBufSize, FRAME_EXTDATA pExtData);
    	public int ReplayData(long lRealHandle, long dwDataType, byte[] pBuffer, long dwBufSize, FRAME_EXTDATA pExtData);
    	public int SerialData(int nID, byte[] pBuffer, int nBufSize);
    	public int AUXResponse(int lLoginSession, int nType, String csParam);
    	public int RecFileName(long iUserID, byte[] pcRecFileName, int type);
    	public int PlayActionEvent(int dwType, int wParam, int lParam, String pcParam);
    	public int VoiceData(int lRealHandle, String pcIid, int dwBufSize, byte dwFlag, FRAME_EXTDATA pExtData);
    	public int EncodeAudio(int nWaveBufLen, int nEncodeBufLen, int lUser);
    }
}

/*
 * Connects one camera feed to an OpenGL view and speaker through two native SDK agents, and
 * reports results through a weak callback and a static list of Handlers. FunclibAgent handles
 * login, device commands and the incoming stream, and PlayCtrlAgent decodes it. initSdk registers
 * the SDK callbacks and initGLView builds the shared PlayerDevice, so both must run before any
 * login or playback call. In P2P mode, loginCamrea leads to playVideo, which requests the stream.
 * The add-watch reply in msgRspCB then opens a play port, mediaRecvCB feeds frames into that port,
 * and decDataCB passes decoded pictures to the render. In AP mode, startSearchDev finds devices,
 * SearchIPC calls loginDev, state 4 in StatusEvent calls realPlay, and RealData feeds the same
 * port.
 */
package com.pelmedor.guardian.controler;

import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Xml;

import com.android.audio.AudioPlayer;
import com.android.opengles.FrameBuffer;
import com.android.opengles.OpenglesRender;
import com.android.opengles.OpenglesView;
import com.pelmedor.guardian.Interface.IGuardianCallback;
import com.pelmedor.guardian.utils.PlayerDevice;

import ipc.android.sdk.com.Device;
import ipc.android.sdk.com.FRAME_EXTDATA;
import ipc.android.sdk.com.NetSDK_IPC_ENTRY;
import ipc.android.sdk.com.NetSDK_LANConfig;
import ipc.android.sdk.com.NetSDK_Media_Capability;
import ipc.android.sdk.com.NetSDK_Media_Video_Config;
import ipc.android.sdk.com.NetSDK_STREAM_AV_PARAM;
import ipc.android.sdk.com.NetSDK_TimeZone_DST_Config;
import ipc.android.sdk.com.NetSDK_USER_VIDEOINFO;
import ipc.android.sdk.com.NetSDK_UserAccount;
import ipc.android.sdk.com.NetSDK_Version_config;
import ipc.android.sdk.com.TPS_AUDIO_PARAM;
import ipc.android.sdk.com.TPS_AddWachtRsp;
import ipc.android.sdk.com.TPS_AlarmInfo;
import ipc.android.sdk.com.TPS_AudioData;
import ipc.android.sdk.com.TPS_NotifyInfo;
import ipc.android.sdk.com.TPS_PtzInfo;
import ipc.android.sdk.com.TPS_PtzInfoBase;
import ipc.android.sdk.com.TPS_TALKRsp;
import ipc.android.sdk.com.TPS_VIDEO_PARAM;
import ipc.android.sdk.com.UserRight;
import ipc.android.sdk.impl.FunclibAgent;
import ipc.android.sdk.impl.PlayCtrlAgent;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * 存储控制视频信息
 */
public class GuardianControler {
    /**
     * The tag for log output. sendMyToast also writes here, so every "toast" in this class appears
     * only in the log and never on screen.
     */
    private static final String TAG = "zjd";
    /**
     * Set only inside initSdk, and only if it is still null. Every decode, port and stream call
     * goes through it, so it must not be used before initSdk.
     */
    private PlayCtrlAgent pc;
    /**
     * Assigned in initSdk. Until then getFuncLib and getFb return null, and methods that call it
     * directly without a null check throw.
     */
    private FunclibAgent fb;
    /**
     * Created lazily by getInstance. The constructor is private, so this is the only instance the
     * rest of the program can reach.
     */
    private static GuardianControler mGuardianUtils; // 单例
    /**
     * Static, so every handler registered here receives every message this class sends. A
     * copy-on-write list lets sendMessage iterate from SDK callback threads while the UI thread
     * adds or removes handlers, with no ConcurrentModificationException.
     */
    private static List<Handler> m_lstHandler = new CopyOnWriteArrayList<Handler>();
    /**
     * Starts at -1. loginCamrea stores the LoginAgent result here, and playVideo requests a stream
     * only while it equals 0.
     */
    private int loginAgent = -1;
    /**
     * The single playback slot. initGLView replaces it, and the SDK callbacks, stopAllVoice and
     * the volume, screenshot and talk methods dereference it. initGLView must therefore run before
     * any login or playback, or those paths throw.
     */
    private PlayerDevice dev;
    private OpenglesView glView;
    /**
     * Held weakly, so this singleton does not keep a UI listener alive. Once the listener is
     * collected, get() returns null and every notification is dropped without error.
     */
    private WeakReference<IGuardianCallback> softIGuardianCallback;
    /**
     * ip, port, user, pwd and videoPort are filled only by loginDev in AP mode. realPlay later
     * reads videoPort.
     */
    private String ip;
    private int port;
    /**
     * The handle that LoginDev returns in AP mode. StatusEvent passes it to realPlay, and
     * closeApVideo passes it to StopRealPlay.
     */
    private long login_id;
    private String user;
    private String pwd;
    private int videoPort;

    private GuardianControler() {

    }

    /**
     * Double-checked creation: the unsynchronized test skips the lock once the instance exists,
     * and the second test inside the lock stops two threads that both saw null from each building
     * an instance.
     */
    public static GuardianControler getInstance() {
        if (mGuardianUtils == null) {
            // 双重检查
            synchronized (GuardianControler.class) {
                if (mGuardianUtils == null) {
                    mGuardianUtils = new GuardianControler();
                }
            }
        }
        return mGuardianUtils;
    }

    /**
     * Payload carried in Message.obj. devID is filled only by cmdRspCB for reply types 203 and
     * 501, and recvObj holds the decoded SDK object. The msgRspCB notices leave devID null.
     */
    public static class MsgObject {
        public String devID = null;
        public Object recvObj = null;
        public Object reserveObj = null;

    }

    public OpenglesView getOpenglesView() {
        return glView;
    }

    /**
     * Replaces dev with a new PlayerDevice whose render and audio player share the current
     * mBranchNO. The counter is then incremented, so the first call uses 1 and the next uses 2.
     * Any port recorded in the previous dev is no longer referenced afterwards.
     */
    public void initGLView(OpenglesView glView, String dId) {
        this.glView = glView;
        dev = new PlayerDevice();
        dev.m_render = new OpenglesRender(glView, mBranchNO);
        dev.m_audio = new AudioPlayer(mBranchNO);
        mBranchNO++;
        // 自定义渲染方式
        dev.m_render.setVideoMode(3);
        // GLSurfaceView accepts setRenderer only once per view and requires it before
        // setRenderMode. Calling initGLView twice with the same view therefore throws, and these
        // two lines must keep this order.
        glView.setRenderer(dev.m_render);
        // 按需渲染.参考GLSurfaceView.setRenderMode
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        dev.m_devId = dId;
    }

    /**
     * Requires dev to be non-null. After the render is dropped, decDataCB finds no render and logs
     * the frame instead of drawing it. Drawing resumes only after initGLView builds a new render.
     */
    public void destoryRender() {
        if (dev.m_render != null) {
            dev.m_render.mIsStopVideo = true;
            dev.m_render.getSurface().setBackgroundColor(Color.BLACK);
            dev.m_render.resetScaleInfo();
        }
        dev.m_render = null;
    }

    public void addHandlerList(Handler handler) {
        // Adding the same handler twice has no effect, so one handler never receives a message
        // twice.
        if (!m_lstHandler.contains(handler)) {
            m_lstHandler.add(handler);
        }
    }

    public void removeHandler(Handler handler) {
        if (m_lstHandler.contains(handler)) {
            m_lstHandler.remove(handler);
        }
    }

    public FunclibAgent getFuncLib() {
        return fb;
    }

    /**
     * A null id returns -1 without touching the SDK. Any other id returns StartP2P's own result,
     * which needs initSdk to have set fb.
     */
    public int startP2P(String devId) {
        if (null == devId) {
            return -1;
        }
        return fb.StartP2P(devId);
    }

    /**
     * 
     * restartDevice(设备重启)
     * 
     * @param devId
     *            设备ID
     * @return
     */
    public int restartDevice(String devId) {
        // Returns only whether the command was sent. The device's reply comes later through
        // cmdRspCB as type 1007, which the handlers receive with a null object.
        int ret = fb.P2PDevSystemControl(devId, 1007, "");
        return ret;
    }

    /**
     * 
     * restoreDefault(恢复出厂模式)
     * 
     * @param devID
     *            设备ID
     * @return
     */
    public int restoreDefault(String devID) {
        // As with restartDevice, the reply arrives later through cmdRspCB as type 1002 with a null
        // object. The immediate return value is logged as well.
        int ret = fb.P2PDevSystemControl(devID, 1002, "");
        Log.e(TAG, "restoreDefault------------->" + ret);
        return ret;
    }

    /**
     * 
     * getDevNetInfo(获取设备网络信息)
     * 
     * @param devId
     *            设备ID
     * @return
     */
    public int getDevNetInfo(String devId) {
        // The reply reaches cmdRspCB as type 305, where it is parsed into NetSDK_LANConfig and
        // sent to the handlers as msg.obj with what equal to 305.
        int ret = fb.GetP2PDevConfig(devId, 305);
        return ret;
    }

    /**
     * 
     * getDevVersionInfo(获取设备版本信息)
     * 
     * @param devID
     *            设备ID
     * @return
     */
    public int getDevVersionInfo(String devID) {
        // The reply reaches cmdRspCB as type 1012 and is parsed into NetSDK_Version_config for the
        // handlers.
        int ret = fb.P2PDevSystemControl(devID, 1012, "");
        return ret;
    }

    /**
     * 
     * getMediaParam(获取码率信息)
     * 
     * @param devId
     *            设备ID
     * @return
     */
    public int getMediaParam(String devId) {
        if (null == devId) {
            return -1;
        }
        // The reply reaches cmdRspCB as type 501. It is sent to the handlers as a MsgObject and
        // then passed to onGetVideoParamConfig.
        return FunclibAgent.getInstance().GetP2PDevConfig(devId, 501);
    }

    public FunclibAgent getFb() {
        return fb;
    }

    /**
     * 
     * setIGuardianCallback(回调对象)
     * 
     * @param mIGuardianCallback
     *            回调接口
     */
    public void setIGuardianCallback(IGuardianCallback mIGuardianCallback) {
        // Replaces any earlier listener. Passing null stores a reference whose get() returns null,
        // which silences all callbacks.
        this.softIGuardianCallback = new WeakReference<IGuardianCallback>(mIGuardianCallback);
    }

    /**
     * 
     * initSdk(初始化)
     */
    public void initSdk() {
        // Registers the message callback, the direct-connect callback and the decode callback in
        // that order. It must run once before any other method of this class that uses fb or pc.
        Log.i("MSG", "testDemo is begin...");
        // 获取FunclibAgent类的单一实例
        fb = FunclibAgent.getInstance();
        // 初始化SDK
        fb.initAgent();
        // 设置消息回调接口
        fb.setIFunclibAgentCB(new FunclibAgent.IFunclibAgentCB() {
            // Holds the first device of the most recent device list received in this callback
            // object. The direct-connect callback keeps its own field of the same name.
            private Device m_modifyUserPwdDev = null;

            // Dispatches SDK notices by type. Binary payloads are decoded only when their length
            // matches the size each case expects, and other lengths fall through silently with no
            // callback. Returns 0, except that the add-watch case returns -1 when port or stream
            // setup fails.
            @Override
            public int msgRspCB(int nMsgType, byte[] pData, int nDataLen) {
                switch (nMsgType) {
                case 8193: // TPS_MSG_RSP_LOGIN_OK
                    // Only a payload of exactly 48 bytes is decoded. Any other length, including
                    // null, ends the case with no login callback at all.
                    if (pData != null && nDataLen == 48) {
                        // Each binary case uses the same sequence: allocate exactly nDataLen
                        // bytes, set native byte order to match how the native side wrote the
                        // struct, copy the data in and rewind. Without the rewind, decoding would
                        // start at the end of the buffer.
                        ByteBuffer byteBuffer = ByteBuffer.allocate(nDataLen);
                        byteBuffer.order(ByteOrder.nativeOrder());
                        byteBuffer.put(pData, 0, nDataLen);
                        byteBuffer.rewind();
                        UserRight ts = (UserRight) UserRight.createObjectByByteBuffer(byteBuffer);
                        Log.i("MSG", "msgRspCB-->login is success,UserRight" + ts.toString());
                        sendMyToast("msgRspCB-->login is suc");
                        // IPC 页面登录返回接口回调
                        if (softIGuardianCallback != null) {
                            IGuardianCallback mLogin = softIGuardianCallback.get();
                            if (mLogin != null) {
                                mLogin.loginSuccess();
                            }
                        }
                    }
                    break;
                case 8194: // TPS_MSG_RSP_LOGIN_FAILED
                    // Any non-empty payload counts, and its first four bytes are read as a
                    // native-order int error code. A null or empty payload reports playFail
                    // instead of loginFail.
                    if (pData != null && nDataLen > 0) {
                        ByteBuffer byteBuffer = ByteBuffer.allocate(nDataLen);
                        byteBuffer.order(ByteOrder.nativeOrder());
                        byteBuffer.put(pData, 0, nDataLen);
                        byteBuffer.rewind();
                        int err = byteBuffer.getInt();
                        Log.w("MSG", "msgRspCB-->login is failed, err=" + err);
                        String toast = "msgRspCB-->login is failed, err=" + err;
                        sendMyToast(toast);
                        // 登录失败，IPC 页面登录返回接口回调
                        if (softIGuardianCallback != null) {
                            IGuardianCallback mLogin = softIGuardianCallback.get();
                            if (mLogin != null) {
                                mLogin.loginFail();
                            }
                        }
                    } else {
                        Log.w("MSG", "msgRspCB-->login is failed, pData=null");
                        sendMyToast("msgRspCB-->login is failed, pData=null");
                        // 回调函数返回数据为空，播放失败回调
                        if (softIGuardianCallback != null) {
                            IGuardianCallback mLogin = softIGuardianCallback.get();
                            if (mLogin != null) {
                                mLogin.playFail();
                            }
                        }
                    }
                    break;
                case 8195: // TPS_MSG_RSP_DEV_LIST
                    // The raw bytes are parsed as XML under the DeviceList element. A null or
                    // empty result reports playFail and returns 0 at once.
                    List<Device> lst = (List<Device>) new Device().fromXML(pData, "DeviceList");
                    if (lst == null || lst.size() <= 0) {
                        Log.w("MSG", "msgRspCB-->recv device list is failed.");
                        sendMyToast("msgRspCB-->recv device list is failed");
                        // 回调函数返回数据为空，播放失败回调
                        if (softIGuardianCallback != null) {
                            IGuardianCallback mLogin = softIGuardianCallback.get();
                            if (mLogin != null) {
                                mLogin.playFail();
                            }
                        }
                        return 0;
                    }
                    Log.i("MSG", "msgRspCB-->recv device list is success:" + lst.toString());
                    sendMyToast("msgRspCB-->recv device list is success");
                    // Only the first entry is kept. The id of the first device is logged only when
                    // its type is 0xc8.
                    m_modifyUserPwdDev = lst.get(0); // 获取设备列表成功后，设置第一个设备为修改密码的设备
                    if (lst.get(0).getDevType() == 0xc8) {
                        sendMyToast("设备ID:" + lst.get(0).getDevId());
                    }
                    break;
                case 8196: // TPS_MSG_RSP_ADD_WATCH_DEV_OK
                    // Only a 444-byte payload is decoded, and a non-zero result reports playFail.
                    // playSuccess fires before the port is opened, so a later -1 return can still
                    // follow a success callback.
                    if (pData != null && nDataLen == 444) {
                        ByteBuffer byteBuffer = ByteBuffer.allocate(nDataLen);
                        byteBuffer.order(ByteOrder.nativeOrder());
                        byteBuffer.put(pData, 0, nDataLen);
                        byteBuffer.rewind();
                        TPS_AddWachtRsp ts = (TPS_AddWachtRsp) TPS_AddWachtRsp.createObjectByByteBuffer(byteBuffer);
                        if (ts == null || ts.getnResult() != 0) {
                            Log.w("MSG", "msgRspCB-->addWatch is failed.");
                            // 请求视频失败，播放失败回调
                            if (softIGuardianCallback != null) {
                                IGuardianCallback mLogin = softIGuardianCallback.get();
                                if (mLogin != null) {
                                    mLogin.playFail();
                                }
                            }
                            break;
                        }
                        // 播放成功回调
                        if (softIGuardianCallback != null) {
                            IGuardianCallback mLogin = softIGuardianCallback.get();
                            if (mLogin != null) {
                                mLogin.playSuccess();
                            }
                        }
                        String _devID = new String(ts.getSzDevId()).trim();
                        String toast = "msgRspCB-->addWatch is success,devid=" + _devID;
                        sendMyToast(toast);
                        Log.w("MSG", "msgRspCB-->addWatch is success," + ts.toString());
                        ////////////////////////////////////////////////////////////
                        //检测通道是否已经打开
                        if (dev == null) {
                            return -1;
                        }
                        // A port left open by an earlier stream is stopped and freed first, so a
                        // repeated add-watch reply reuses no stale port and leaves none allocated.
                        if (dev.m_port != -1) {
                            // 停止远端视频，停止接收远端视频数据，停止播放远端视频
                            pc.StopAgent(dev.m_port);
                            pc.FreeProtAgent(dev.m_port);
                            dev.m_port = -1;
                        }
                        // 申请播放通道
                        dev.m_port = pc.GetProtAgent();
                        if (dev.m_port < 0) {
                            Log.e("sdk", "GetProtAgent failed...");
                            return -1;
                        }
                        // /////////////////////////打开服务端发过来的参数///////////////////////////////////////////////
                        byte[] videoParm = ts.getVideoParam().objectToByteBuffer(ByteOrder.nativeOrder()).array();
                        int ret = pc.OpenStreamAgent(dev.m_port, videoParm, videoParm.length,
                                0, 25);
                        if (ret < 0) {
                            Log.e("sdk", "OpenStreamAgent video failed...");
                            return -1;
                        }
                        // 是否支持音频
                        if (ts.hasAudio()) {
                            byte[] audioParm = ts.getAudioParam().objectToByteBuffer(ByteOrder.nativeOrder()).array();
                            // 打开音频
                            ret = pc.OpenStreamAgent(dev.m_port, audioParm, audioParm.length,
                                    1, 20);
                            if (ret < 0) {
                                Log.e("sdk", "OpenStreamAgent audio failed...");
                                return -1;
                            }
                            // 初始化音频定义
                            if (dev.m_audio != null) {
                                AudioPlayer.MyAudioParameter mp = new AudioPlayer.MyAudioParameter(ts.getAudioParam().getSamplerate(), ts
                                        .getAudioParam().getChannels(), ts.getAudioParam().getSamplebitswitdh());
                                dev.m_audio.initAudioParameter(mp);
                                Log.i("Audio", "Audio is init....");
                            } else {
                                Log.w("Audio", "Audio isn't init....");
                            }
                        }
                        // /////////////////////////////////////////////////////////////////////////////////////////////
                        // 开始渲染
                        dev.m_play = true;
                        // 播放服务端返回来的视频数据
                        pc.PlayAgent(dev.m_port, 0);
                    }
                    break;
                case 8199: // TPS_MSG_RSP_TALK_OPEN
                    // Only a 112-byte reply is decoded. The record callback is registered before
                    // the result is checked, and it wraps each recorded chunk in TPS_AudioData and
                    // sends it to this device id through fb.
                    if (pData != null && nDataLen == 112) {
                        ByteBuffer byteBuffer = ByteBuffer.allocate(nDataLen);
                        byteBuffer.order(ByteOrder.nativeOrder());
                        byteBuffer.put(pData, 0, nDataLen);
                        byteBuffer.rewind();
                        TPS_TALKRsp ts = (TPS_TALKRsp) TPS_TALKRsp.createObjectByByteBuffer(byteBuffer);
                        Log.i("MSG", "msgRspCallBack-->TPS_TALKRsp@" + ts.toString());
                        final String _devID = new String(ts.getSzDevId()).trim();
                        // 录音的回调
                        dev.m_audio.addRecordCallback(new AudioPlayer.MyRecordCallback() {
                            @Override
                            public void recvRecordData(byte[] data, int length, int reserver) {
                                TPS_AudioData audioData = new TPS_AudioData(length, data, reserver);
                                if (fb != null) {
                                    fb.InputAudioDataAgent(_devID, audioData.objectToByteBuffer(ByteOrder.nativeOrder()).array());
                                }
                            }
                        });
                        TPS_AUDIO_PARAM audioParm = ts.getAudioParam();
                        if (audioParm != null) {
                            if (ts.getnResult() == 0) {
                                // The encoder field is turned into text and trimmed, which also
                                // strips trailing NUL padding, so bytes "G711" followed by zeros
                                // compare equal. Talk starts only for G711 in any letter case,
                                // after speaker output is stopped.
                                if (0 == "G711".compareToIgnoreCase(new String(audioParm.getAudio_encoder()).trim())) {
                                    stopAllVoice();
                                    // /////////////////////////////////////////////////////////////////////
                                    dev.m_audio.startTalk();
                                } else {
                                    sendMyToast("打开对讲失败-不支持的音频编码格式(非G711格式)");
                                }
                            } else {
                                sendMyToast("打开对讲失败");
                            }
                        }
                    }
                    break;
                case 8200: // TPS_MSG_RSP_TALK_CLOSE
                    // Only a 1480-byte reply is decoded. On success the record callback is removed
                    // and speaker output resumes. The payload length is logged in every case.
                    if (pData != null && nDataLen == 1480) {
                        ByteBuffer byteBuffer = ByteBuffer.allocate(nDataLen);
                        byteBuffer.order(ByteOrder.nativeOrder());
                        byteBuffer.put(pData, 0, nDataLen);
                        byteBuffer.rewind();
                        TPS_NotifyInfo ts = (TPS_NotifyInfo) TPS_NotifyInfo.createObjectByByteBuffer(byteBuffer);
                        Log.i("MSG", "msgRspCallBack-->TPS_MSG_RSP_TALK_CLOSE@" + ts.toString());
                        if (ts.getnResult() == 0) {
                            String _devID = new String(ts.getSzDevId()).trim();
                            dev.m_audio.removeRecordCallback();
                            dev.m_audio.startOutAudio();
                            sendMyToast("关闭对讲成功");
                        } else {
                            sendMyToast("关闭对讲失败");
                        }
                    }
                    Log.i("talk", "TPS_MSG_RSP_TALK_CLOSE-->" + nDataLen);
                    break;
                case 8207: // TPS_MSG_RSP_REC_STOPED
                    // 通知停止录像数据
                    if (pData != null && nDataLen == 1480) {
                        ByteBuffer byteBuffer = ByteBuffer.allocate(nDataLen);
                        byteBuffer.order(ByteOrder.nativeOrder());
                        byteBuffer.put(pData, 0, nDataLen);
                        byteBuffer.rewind();
                        TPS_NotifyInfo ni = (TPS_NotifyInfo) TPS_NotifyInfo.createObjectByByteBuffer(byteBuffer);
                        Log.i("MSG", "msgRspCallBack-->TPS_MSG_REC_STOP#TPS_NotifyInfo@" + ni.toString());
                        String _devID = new String(ni.getSzDevId()).trim();
                        if (_devID != null && ni.getnResult() == 0) {
                            Log.i("MSG", _devID + "已停止录像");
                        }
                    }
                    break;

                case 8202: // TPS_MSG_ALARM
                    // 收到报警
                    onMsgAlarm(pData, nDataLen);
                    break;
                // The payload is treated directly as text and logged. The break inside the block
                // ends the case before the next label.
                case 8221: {
                    if (true) {
                        sendMyToast("TPS_MSG_RSP_SEARCH_ALARM");
                        String info = new String(pData, 0, nDataLen).trim();
                        sendMyToast(info);
                        break;
                    }

                }
                // With a 1480-byte payload, the handlers get a MsgObject holding the decoded
                // notice. Otherwise they still get a message of type 8205 with a null object, so
                // they learn of the event either way.
                case 8205: { // TPS_MSG_P2P_SELF_ID
                    Log.w("MSG", "TPS_MSG_P2P_SELF_ID.");
                    if (pData != null && nDataLen == 1480) {
                        MsgObject msgObj = new MsgObject();
                        ByteBuffer byteBuffer = ByteBuffer.allocate(nDataLen);
                        byteBuffer.order(ByteOrder.nativeOrder());
                        byteBuffer.put(pData, 0, nDataLen);
                        byteBuffer.rewind();
                        TPS_NotifyInfo ni = (TPS_NotifyInfo) TPS_NotifyInfo.createObjectByByteBuffer(byteBuffer);
                        msgObj.recvObj = ni;
                        String _devID = new String(ni.getSzDevId()).trim();
                        sendMessage(nMsgType, 0, 0, msgObj);
                    } else {
                        sendMessage(nMsgType, 0, 0, null);
                    }
                }
                    break;
                case 8204:
                    sendMyToast("TPS_MSG_P2P_INIT_FAILED");
                    break;
                case 8206:
                    sendMyToast("TPS_MSG_P2P_CONNECT_OK");
                    // The handlers are told only when the payload is the full 1480 bytes. A
                    // shorter payload is only logged.
                    if (pData != null && nDataLen == 1480) {
                        MsgObject msgObj = new MsgObject();
                        ByteBuffer byteBuffer = ByteBuffer.allocate(nDataLen);
                        byteBuffer.order(ByteOrder.nativeOrder());
                        byteBuffer.put(pData, 0, nDataLen);
                        byteBuffer.rewind();
                        TPS_NotifyInfo ni = (TPS_NotifyInfo) TPS_NotifyInfo.createObjectByByteBuffer(byteBuffer);
                        msgObj.recvObj = ni;
                        String _devID = new String(ni.getSzDevId()).trim();
                        sendMessage(nMsgType, 0, 0, msgObj);
                    }
                    break;
                // p2pOffline fires whatever the payload, and a handler message follows only when
                // the payload is a full 1480-byte notice.
                case 8236: {
                    sendMyToast("TPS_MSG_P2P_OFFLINE"); // 视频中断
                    // 视频中断回调
                    if (softIGuardianCallback != null) {
                        IGuardianCallback mLogin = softIGuardianCallback.get();
                        if (mLogin != null) {
                            mLogin.p2pOffline(); // 视频中断
                        }
                    }
                    if (pData != null && nDataLen == 1480) {
                        MsgObject msgObj = new MsgObject();
                        ByteBuffer byteBuffer = ByteBuffer.allocate(nDataLen);
                        byteBuffer.order(ByteOrder.nativeOrder());
                        byteBuffer.put(pData, 0, nDataLen);
                        byteBuffer.rewind();
                        TPS_NotifyInfo ni = (TPS_NotifyInfo) TPS_NotifyInfo.createObjectByByteBuffer(byteBuffer);
                        msgObj.recvObj = ni;
                        String _devID = new String(ni.getSzDevId()).trim();
                        sendMessage(nMsgType, 0, 0, msgObj);
                        break;
                    }
                    break;
                }

                case 8237:
                    sendMyToast("TPS_MSG_P2P_NVR_OFFLINE");
                    break;
                case 8238:
                    sendMyToast("TPS_MSG_P2P_NVR_CH_OFFLINE");
                    break;
                case 8239:
                    sendMyToast("TPS_MSG_P2P_NVR_CH_ONLINE");
                    break;
                case 8208:
                    sendMyToast("TPS_MSG_RSP_START_ALERTOR_BIND");
                    // ni and info are declared in this case, and Java lets the later cases of the
                    // same switch assign and reuse them without declaring them again.
                    TPS_NotifyInfo ni = getNotifyInfo(pData, nDataLen);
                    String info = new String(ni.getSzInfo()).trim();
                    sendMyToast(info);
                    break;
                case 8209:
                    sendMyToast("TPS_MSG_RSP_STOP_ALERTOR_BIND");
                    ni = getNotifyInfo(pData, nDataLen);
                    info = new String(ni.getSzInfo()).trim();
                    sendMyToast(info);
                    break;
                case 8210:
                    sendMyToast("TPS_MSG_RSP_GET_ALERTOR_LIST_FAILED");
                    ni = getNotifyInfo(pData, nDataLen);
                    info = new String(ni.getSzInfo()).trim();
                    sendMyToast(info);
                    break;
                case 8211:
                    sendMyToast("TPS_MSG_RSP_GET_ALERTOR_LIST_OK");
                    // The payload of this reply is logged directly as text and not decoded into a
                    // struct.
                    info = new String(pData, 0, nDataLen).trim();
                    sendMyToast(info);
                    break;
                case 8212:
                    sendMyToast("TPS_MSG_RSP_DEL_ALERTOR_BIND");
                    ni = getNotifyInfo(pData, nDataLen);
                    info = new String(ni.getSzInfo()).trim();
                    sendMyToast(info);
                    break;
                case 8213:
                    sendMyToast("TPS_MSG_RSP_SECURITY_SET");
                    ni = getNotifyInfo(pData, nDataLen);
                    info = new String(ni.getSzInfo()).trim();
                    sendMyToast(info);
                    break;
                case 8214:
                    sendMyToast("TPS_MSG_RSP_ALERTOR_ALIAS_SET");
                    ni = getNotifyInfo(pData, nDataLen);
                    info = new String(ni.getSzInfo()).trim();
                    sendMyToast(info);
                    break;
                case 8215:
                    sendMyToast("TPS_MSG_RSP_ALERTOR_PTZ_SET");
                    ni = getNotifyInfo(pData, nDataLen);
                    info = new String(ni.getSzInfo()).trim();
                    sendMyToast(info);
                    break;
                case 8216:
                    sendMyToast("TPS_MSG_NOTIFY_ALERTOR_ALM");
                    info = new String(pData, 0, nDataLen).trim();
                    sendMyToast(info);
                    break;
                case 8224: {
                    // 回放设备文件请求返回
                    onReplayDevFileResp(nMsgType, pData, nDataLen);
                    break;

                }
                case 8217:
                    sendMyToast("TPS_MSG_RSP_GET_ALM_PIC");
                    ni = getNotifyInfo(pData, nDataLen);
                    info = new String(ni.getSzInfo()).trim();
                    sendMyToast(info);
                    break;
                case 8218:
                    sendMyToast("TPS_MSG_RSP_SECURITY_GET_FAILED");
                    ni = getNotifyInfo(pData, nDataLen);
                    info = new String(ni.getSzInfo()).trim();
                    sendMyToast(info);
                    break;
                case 8219:
                    sendMyToast("TPS_MSG_RSP_SECURITY_GET_OK");
                    info = new String(pData, 0, nDataLen).trim();
                    sendMyToast(info);
                    break;
                case 8220:
                    sendMyToast("TPS_MSG_RSP_ALARM_CONFIRM");
                    ni = getNotifyInfo(pData, nDataLen);
                    info = new String(ni.getSzInfo()).trim();
                    sendMyToast(info);
                    break;
                case 8226:
                    sendMyToast("TPS_MSG_RSP_SEARCH_OSS_OBJECTLIST");
                    info = new String(pData, 0, nDataLen).trim();
                    sendMyToast(info);
                    break;
                }
                return 0;
            }

            private void onReplayDevFileResp(int nMsgType, byte[] pData, int nDataLen) {

            }

            private TPS_NotifyInfo getNotifyInfo(byte[] pData, int nDataLen) {
                return null;
            }

            @Override
            public void logMsgCB(int level, String szout) {
                Log.e("dfc", "logmsgcb----------->" + szout);
            }

            // Handles XML replies to configuration commands. The flag is sent to handlers as arg1
            // and arg2 is always 0. An empty reply or the literal text "(null)" or "(NULL)" ends
            // most cases with no message. Always returns 0.
            @Override
            public int cmdRspCB(int nMsgType, String devId, String xml) {
                // The flag is the top byte of nMsgType, and the switch below runs on the low three
                // bytes. So 0x010001F5 gives flag 0x01000000 and reaches case 501, as does a plain
                // 501 with flag 0.
                int flag = nMsgType & 0xff000000;
                Log.i(TAG, "[cmdRspCB:nMsgType=" + nMsgType + ",devId=" + devId + ",flag=" + flag + ",xml=" + xml + "]");
                nMsgType &= 0x00ffffff;
                // Only cases 203 and 501 wrap their result in this object with the device id. The
                // other cases put the parsed object itself in msg.obj, so handlers must cast
                // according to what.
                MsgObject msgObject = new MsgObject();
                switch (nMsgType) {
                case 203: {// 用户账户信息
                    if ("".equals(xml) || xml.equals("(null)") || xml.equals("(NULL)")) {
                        break;
                    }
                    // The account list is parsed from the XML bytes and sent to the handlers
                    // inside a MsgObject together with the device id.
                    List<NetSDK_UserAccount> lst = (List<NetSDK_UserAccount>) new NetSDK_UserAccount()
                            .fromXML(xml.getBytes());

                    msgObject.devID = devId;
                    msgObject.recvObj = lst;
                    sendMessage(nMsgType, flag, 0, msgObject);
                    break;
                }
                case 501: {// 视频参数
                    if ("".equals(xml) || xml.equals("(null)") || xml.equals("(NULL)")) {
                        break;
                    }
                    NetSDK_Media_Video_Config cfg = (NetSDK_Media_Video_Config) new NetSDK_Media_Video_Config()
                            .fromXML(xml);
                    msgObject.devID = devId;
                    msgObject.recvObj = cfg;
                    sendMessage(nMsgType, flag, 0, msgObject);
                    // The handlers are told before onGetVideoParamConfig runs with the same config
                    // object.
                    onGetVideoParamConfig(devId, cfg);
                    break;
                }
                case 1020:// 从事件通道上获取到能力集的字段
                    // The capability string parsed from this reply replaces m_capacity_set, which
                    // the talk and PTZ methods check. Until this reply arrives, those methods
                    // refuse to act.
                    onParseCapacitySet(devId, xml);
                    break;
                case 305:
                    if ("".equals(xml) || xml.equals("(null)") || xml.equals("(NULL)")) {
                        break;
                    }
                    NetSDK_LANConfig nLanCfg = (NetSDK_LANConfig) new NetSDK_LANConfig().fromXML(xml);
                    // 发送消息到UI界面
                    sendMessage(nMsgType, flag, 0, nLanCfg);
                    break;

                case 1012: {
                    if ("".equals(xml) || xml.equals("(null)") || xml.equals("(NULL)")) {
                        break;
                    }
                    NetSDK_Version_config nVerCfg = (NetSDK_Version_config) new NetSDK_Version_config().fromXML(xml);
                    // 发送消息到UI界面
                    sendMessage(nMsgType, flag, 0, nVerCfg);
                    break;
                }
                case 202: {// 获取时区以及夏令时设置信息返回
                    if ("".equals(xml) || xml.equals("(null)") || xml.equals("(NULL)")) {
                        break;
                    }
                    NetSDK_TimeZone_DST_Config ntc = (NetSDK_TimeZone_DST_Config) new NetSDK_TimeZone_DST_Config()
                            .fromXML(xml);

                    // The parsed time-zone settings are sent without a MsgObject, so the device id
                    // does not reach the handlers.
                    sendMessage(nMsgType, flag, 0, ntc);
                }
                    break;
                case 222:
                    // These reply types carry no parsed payload. The handlers get only the type
                    // and the flag.
                    sendMessage(nMsgType, flag, 0, null);
                    break;
                case 523:
                case 1007:// 重启
                case 1002:// 恢复出厂设置
                    sendMessage(nMsgType, flag, 0, null);
                    break;

                case 1031: {
                    NetSDK_Media_Capability cap = null;
                    // Unlike the other cases, an empty reply here still produces a message, with a
                    // null object in place of the capabilities.
                    if (!"".equals(xml) && !xml.equals("(null)") && !xml.equals("(NULL)")) {
                        cap = (NetSDK_Media_Capability) new NetSDK_Media_Capability().fromXML(xml);
                    }
                    sendMessage(nMsgType, flag, 0, cap);
                }
                    break;

                }
                return 0;
            }

            // Walks the XML events and keeps the SystemConfigString attribute of the
            // RESPONSE_PARAM element. If that element never appears, or parsing throws before it
            // is reached, the empty string is stored, and both capability checks then return
            // false.
            private void onParseCapacitySet(String devId, String xml) {
                String capacity = "";
                try {
                    XmlPullParser parser = Xml.newPullParser();
                    // The text is encoded with the platform default charset, which on Android is
                    // UTF-8, matching the encoding the parser is told to use.
                    parser.setInput(new ByteArrayInputStream(xml.getBytes()), "UTF-8");
                    // 返回xml数据,设定节点的处理
                    int eventType = parser.getEventType();
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if (parser.getName().equals("DevId")) {
                                // The parser steps onto the text node of DevId and reads it
                                // without keeping it. The next call at the bottom of the loop then
                                // moves past it.
                                eventType = parser.next();
                                parser.getText();
                            } else if (parser.getName().equals("RESPONSE_PARAM")) {
                                capacity = parser.getAttributeValue(null, "SystemConfigString");
                            }
                            break;
                        }
                        eventType = parser.next();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                m_capacity_set = capacity;
            }

            private void sendMessageToUI(int nMsgType, int flag, int arg1, Object recvObj) {

            }

            /**
             * 
             * onMsgAlarm(报警信息)
             * 
             * @param pData
             *            数据
             * @param nDataLen
             *            数据长度
             */
            private void onMsgAlarm(byte[] pData, int nDataLen) {
                // 收到报警
                if (pData != null) {
                    // The buffer is sized from nDataLen, and only a null payload is skipped. The
                    // whole payload is decoded as TPS_AlarmInfo, and its device id and description
                    // are logged.
                    ByteBuffer byteBuffer = ByteBuffer.allocate(nDataLen);
                    byteBuffer.order(ByteOrder.nativeOrder());
                    byteBuffer.put(pData, 0, nDataLen);
                    byteBuffer.rewind();
                    TPS_AlarmInfo ai = (TPS_AlarmInfo) TPS_AlarmInfo.createObjectByByteBuffer(byteBuffer);
                    String devID = new String(ai.getSzDevId()).trim();
                    String desc = new String(ai.getSzDesc()).trim();
                    String toast = "接收到报警消息，设备ID＝" + devID + "，描述＝" + desc;
                    sendMyToast(toast);
                }
            }

            // Sends P2P media to a play port. When m_play is set, the port is the live port,
            // otherwise the replay port. Type 0 is video with its key-frame flag, type 1 is audio,
            // and any other type is ignored. The timestamp is truncated to int, so 1234.9 becomes
            // 1234. Nothing happens while dev is null.
            @Override
            public int mediaRecvCB(byte[] pDevId, int nMediaType, byte[] pFrameData, int nDataLen, int isKey,
                    double timestamp) {
                String _devID = new String(pDevId).trim();
                if (dev != null) {
                    int port = -1;
                    if (dev.m_play) {
                        port = dev.m_port;
                    } else {
                        port = dev.m_replay_port_id;
                    }
                    if (nMediaType == 0) {
                        if (pc != null && nDataLen > 0) {
                            int ret = pc.InputVideoDataAgent(port, pFrameData, nDataLen, isKey, (int) timestamp);
                            if (0 != ret) {
                                // 送入失败时稍等再继续
                                try {
                                    // On a failed input the frame is not resent. This SDK delivery
                                    // thread is blocked for 150 ms before it returns and the next
                                    // frame can arrive.
                                    Thread.sleep(150);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            Log.w("MSG", "mediaRecvCB-->recvdata video is failed.");
                        }
                    } else if (nMediaType == 1) {
                        // 音频数据肯定不需要根据帧类型来定，直接给播放
                        if (pc != null && nDataLen > 0) {
                            Log.w("MSG", "mediaRecvCB-->recvdata audio is success,nDataLen=" + nDataLen);
                            pc.InputAudioDataAgent(port, pFrameData, nDataLen, (int) timestamp);
                        } else {
                            Log.w("MSG", "mediaRecvCB-->recvdata audio is failed.");
                        }
                    }
                }
                return 0;
            }
        });
        
        // Callbacks for AP (direct connection) mode. They use the same dev, pc and listener as the
        // P2P callbacks above, so both modes share one play port.
        fb.setIDirectConnectCB(new FunclibAgent.IDirectConnectCB() {
            private Device m_modifyUserPwdDev = null;
            @Override
            public int VoiceData(int lUser, String pDataBuffer, int dwBufSize, byte byAudioFlag, FRAME_EXTDATA pExtData) {
                return 0;
            }
            @Override
            public int StatusEvent(int lUser, int nStateCode, String pResponse) {
                Log.i("MSG", "StatusEvent nStateCode: "+nStateCode + " pResponse: "+pResponse);
                switch(nStateCode){
                case 4:
                    { 
                        Log.i("MSG", "StatusEvent realPaly("+login_id+")");
                        realPlay(login_id);
                    }
                    break;
                }    
                return 0;
            }
                
            @Override
                public int SerialData(int lUser, byte[] pDataBuffer, int dwBufSize) {
                    return 0;
                }
                
                @Override
                public int ReplayData(long lUser, long dwDataType, byte[] pBuffer, long dwBufSize,
                        FRAME_EXTDATA pExtData) {
                    return 0;
                }
                
                @Override
                public int RecFileName(long lPlaybackHandle, byte[] sRecFileName, int dwFileNameLen) {
                    return 0;
                }
                
                // Handles AP-mode data by type. 0 is video and 1 is audio, both fed like
                // mediaRecvCB. 2 carries stream parameters and opens the port. After that, a
                // second switch handles message codes. The port stays -1 while no device exists.
                @Override
                public int RealData(long lUser, long dwDataType, byte[] pBuffer, long dwBufSize, FRAME_EXTDATA pExtData) {
                    Log.w("MSG", "<<<<<<<<<<<<RealData>>>>>>>>>>");
                    int dwDataType_i = (int)dwDataType;
                    int nDataLen = (int)dwBufSize;
                    int port = -1;
                    if (dev != null) {
                        if (dev.m_play) {
                            port = dev.m_port;
                        } else {
                            port = dev.m_replay_port_id;
                        }
                    }
                    if (dwDataType == 0) {
                        /////////////////////////////////////////////////////////////////////
                        Log.w("MSG", "RealData::AP 0000");
                        // The key-frame flag and the timestamp come from pExtData, so this branch
                        // needs the SDK to supply it with every video frame.
                        int isKey = pExtData.getbIsKey();
                        if (pc != null && nDataLen > 0) {
                            int ret = pc.InputVideoDataAgent(port, pBuffer, nDataLen, isKey, (int)pExtData.getTimestamp());
                            if (0 != ret) {
                                // 送入失败时稍等再继续
                                try {
                                    Thread.sleep(150);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            Log.w("MSG", "mediaRecvCB-->recvdata video is failed.");
                        }
                    } else if (dwDataType == 1) {
                        Log.w("MSG", "RealData::AP 1111");
                        /////////////////////////////////////////////////////////////////////
                        if (pc != null && nDataLen > 0) {
                            Log.w("MSG", "mediaRecvCB-->recvdata audio is success,nDataLen=" + nDataLen);
                            pc.InputAudioDataAgent(port, pBuffer, nDataLen, (int)pExtData.getTimestamp());
                        } else {
                            Log.w("MSG", "mediaRecvCB-->recvdata audio is failed.");
                        }
                    } else if (dwDataType == 2) {
                        // Before the port is reopened from the parameters below, any earlier one
                        // is stopped and freed, as in the add-watch path.
                        Log.w("MSG", "RealData::AP 2222");
                        if (dev == null) {
                            return -1;
                        }
                        if (dev.m_port != -1) {
                            pc.StopAgent(dev.m_port);
                            pc.FreeProtAgent(dev.m_port);
                            dev.m_port = -1;
                        }
                        ByteBuffer byteBuffer = ByteBuffer.allocate((int) dwBufSize);
                        byteBuffer.order(ByteOrder.nativeOrder());
                        byteBuffer.put(pBuffer, 0, (int) dwBufSize);
                        byteBuffer.rewind();
                        NetSDK_STREAM_AV_PARAM param = (NetSDK_STREAM_AV_PARAM) NetSDK_STREAM_AV_PARAM
                                .createObjectByByteBuffer(byteBuffer);
                        // 申请播放通道
                        dev.m_port = pc.GetProtAgent();
                        if (dev.m_port < 0) {
                            Log.e("sdk", "GetProtAgent failed...");
                            return -1;
                        }
                        Log.i(TAG, "VideoParam=" + param.getVideoParam().toString());
                        TPS_VIDEO_PARAM vp = new TPS_VIDEO_PARAM();
                        vp.setStream_index(0);
                        // Arrays.copyOf pads with zeros or truncates to the fixed field size. The
                        // codec "H264" becomes 4 bytes followed by 28 zeros. The config data is
                        // sized the same way to 256 bytes, and its real length is stored
                        // separately.
                        vp.setVideo_encoder(Arrays.copyOf(param.getVideoParam().getCodec().getBytes(), 32));
                        vp.setWidth(param.getVideoParam().getWidth());
                        vp.setHeight(param.getVideoParam().getHeight());
                        // The frame rate is fixed at 25, while the intra-frame rate is four times
                        // the rate the device reports. A device at 15 fps gives 60.
                        vp.setFramerate(25);
                        vp.setIntraframerate(param.getVideoParam().getFramerate() * 4);
                        vp.setBitrate(param.getVideoParam().getBitrate());
                        vp.setConfig(Arrays.copyOf(param.getVideoParam().getVol_data().getBytes(), 256));
                        vp.setConfig_len(param.getVideoParam().getVol_length());

                        // 启动播放流程
                        dev.m_add_watch_rsp = new TPS_AddWachtRsp();
                        dev.m_add_watch_rsp.setnMediaType(1);
                        dev.m_add_watch_rsp.setVideoParam(vp);

                        byte[] videoParm = vp.objectToByteBuffer(ByteOrder.nativeOrder()).array();
                        int ret = pc.OpenStreamAgent(dev.m_port, videoParm, videoParm.length,
                                0, 30);
                        // Here any non-zero result counts as failure, while the add-watch path in
                        // msgRspCB treats only negative results as failure.
                        if (ret != 0) {
                            Log.i(TAG, "Video OpenStreamAgent failed.");
                            return -1;
                        }

                        // 是否支持音频
                        if (param.getbHaveAudio() != 0) {
                            Log.i(TAG, "AudioParam=" + param.getAudioParam().toString());
                            TPS_AUDIO_PARAM ap = new TPS_AUDIO_PARAM();
                            ap.setStream_index(0);
                            ap.setAudio_encoder(Arrays.copyOf(param.getAudioParam().getCodec().getBytes(), 32));
                            ap.setSamplerate(param.getAudioParam().getSamplerate());
                            ap.setSamplebitswitdh(param.getAudioParam().getBitspersample());
                            ap.setChannels(param.getAudioParam().getChannels());
                            ap.setBitrate(param.getAudioParam().getBitrate());
                            ap.setFramerate(param.getAudioParam().getFramerate());
                            dev.m_add_watch_rsp.setnMediaType(257);
                            dev.m_add_watch_rsp.setAudioParam(ap);

                            byte[] audioParm = ap.objectToByteBuffer(ByteOrder.nativeOrder()).array();
                            // 打开音频
                            ret = pc.OpenStreamAgent(dev.m_port, audioParm, audioParm.length,
                                    1, 30);
                            if (ret != 0) {
                                Log.i(TAG, "Audio OpenStreamAgent failed.");
                                return -1;
                            }
                            // 初始化音频定义
                            AudioPlayer audioPlayer = dev.m_audio;
                            // Without an audio player this returns -1 after the audio stream is
                            // opened, so m_play is never set and PlayAgent is not called.
                            if (audioPlayer == null) {
                                return -1;
                            }
                            AudioPlayer.MyAudioParameter mp = new AudioPlayer.MyAudioParameter(param
                                    .getAudioParam().getSamplerate(), param.getAudioParam().getChannels(), param
                                    .getAudioParam().getBitspersample());
                            audioPlayer.initAudioParameter(mp);
                        }
                        // /////////////////////////////////////////////////////////////////////////////////////////////
                        // 开始渲染
                        dev.m_play = true;
                        // 播放服务端返回来的视频数据
                        pc.PlayAgent(dev.m_port, 0);
                    }
                    // This switch runs after the branches above for every data type. Types 0, 1
                    // and 2 match no case here. The cases repeat the msgRspCB handling of the same
                    // codes, but with fewer codes and no handler messages.
                    switch (dwDataType_i) {
                    case 8193: // TPS_MSG_RSP_LOGIN_OK
                        if (pBuffer != null && nDataLen == 48) {
                            ByteBuffer byteBuffer = ByteBuffer.allocate(nDataLen);
                            byteBuffer.order(ByteOrder.nativeOrder());
                            byteBuffer.put(pBuffer, 0, nDataLen);
                            byteBuffer.rewind();
                            UserRight ts = (UserRight) UserRight.createObjectByByteBuffer(byteBuffer);
                            Log.i("MSG", "msgRspCB-->login is success,UserRight" + ts.toString());
                            sendMyToast("msgRspCB-->login is suc");
                            // IPC 页面登录返回接口回调
                            if (softIGuardianCallback != null) {
                                IGuardianCallback mLogin = softIGuardianCallback.get();
                                if (mLogin != null) {
                                    mLogin.loginSuccess();
                                }
                            }
                        }
                        break;
                    case 8194: // TPS_MSG_RSP_LOGIN_FAILED
                        if (pBuffer != null && nDataLen > 0) {
                            ByteBuffer byteBuffer = ByteBuffer.allocate(nDataLen);
                            byteBuffer.order(ByteOrder.nativeOrder());
                            byteBuffer.put(pBuffer, 0, nDataLen);
                            byteBuffer.rewind();
                            int err = byteBuffer.getInt();
                            Log.w("MSG", "msgRspCB-->login is failed, err=" + err);
                            String toast = "msgRspCB-->login is failed, err=" + err;
                            sendMyToast(toast);
                            // 登录失败，IPC 页面登录返回接口回调
                            if (softIGuardianCallback != null) {
                                IGuardianCallback mLogin = softIGuardianCallback.get();
                                if (mLogin != null) {
                                    mLogin.loginFail();
                                }
                            }
                        } else {
                            Log.w("MSG", "msgRspCB-->login is failed, pData=null");
                            sendMyToast("msgRspCB-->login is failed, pData=null");
                            // 回调函数返回数据为空，播放失败回调
                            if (softIGuardianCallback != null) {
                                IGuardianCallback mLogin = softIGuardianCallback.get();
                                if (mLogin != null) {
                                    mLogin.playFail();
                                }
                            }
                        }
                        break;
                    case 8195: // TPS_MSG_RSP_DEV_LIST
                        List<Device> lst = (List<Device>) new Device().fromXML(pBuffer,
                                "DeviceList");
                        if (lst == null || lst.size() <= 0) {
                            Log.w("MSG", "msgRspCB-->recv device list is failed.");
                            sendMyToast("msgRspCB-->recv device list is failed");
                            // 回调函数返回数据为空，播放失败回调
                            if (softIGuardianCallback != null) {
                                IGuardianCallback mLogin = softIGuardianCallback.get();
                                if (mLogin != null) {
                                    mLogin.playFail();
                                }
                            }
                            return 0;
                        }
                        Log.i("MSG", "msgRspCB-->recv device list is success:" + lst.toString());
                        sendMyToast("msgRspCB-->recv device list is success");
                        // Kept in this callback object's own field, separate from the one in the
                        // message callback.
                        m_modifyUserPwdDev = lst.get(0); // 获取设备列表成功后，设置第一个设备为修改密码的设备
                        if (lst.get(0).getDevType() == 0xc8) {
                            sendMyToast("设备ID:" + lst.get(0).getDevId());
                        }
                        break;
                    case 8196: // TPS_MSG_RSP_ADD_WATCH_DEV_OK
                        if (pBuffer != null && nDataLen == 444) {
                            ByteBuffer byteBuffer = ByteBuffer.allocate(nDataLen);
                            byteBuffer.order(ByteOrder.nativeOrder());
                            byteBuffer.put(pBuffer, 0, nDataLen);
                            byteBuffer.rewind();
                            TPS_AddWachtRsp ts = (TPS_AddWachtRsp) TPS_AddWachtRsp.createObjectByByteBuffer(byteBuffer);
                            if (ts == null || ts.getnResult() != 0) {
                                Log.w("MSG", "msgRspCB-->addWatch is failed.");
                                // 请求视频失败，播放失败回调
                                if (softIGuardianCallback != null) {
                                    IGuardianCallback mLogin = softIGuardianCallback.get();
                                    if (mLogin != null) {
                                        mLogin.playFail();
                                    }
                                }
                                break;
                            }
                            // 播放成功回调
                            if (softIGuardianCallback != null) {
                                IGuardianCallback mLogin = softIGuardianCallback.get();
                                if (mLogin != null) {
                                    mLogin.playSuccess();
                                }
                            }
                            String _devID = new String(ts.getSzDevId()).trim();
                            String toast = "msgRspCB-->addWatch is success,devid=" + _devID;
                            sendMyToast(toast);
                            Log.w("MSG", "msgRspCB-->addWatch is success," + ts.toString());
                            ////////////////////////////////////////////////////////////
                            //检测通道是否已经打开
                            if (dev == null) {
                                return -1;
                            }
                            if (dev.m_port != -1) {
                                // 停止远端视频，停止接收远端视频数据，停止播放远端视频
                                pc.StopAgent(dev.m_port);
                                pc.FreeProtAgent(dev.m_port);
                                dev.m_port = -1;
                            }
                            // 申请播放通道
                            dev.m_port = pc.GetProtAgent();
                            if (dev.m_port < 0) {
                                Log.e("sdk", "GetProtAgent failed...");
                                return -1;
                            }
                            // /////////////////////////打开服务端发过来的参数///////////////////////////////////////////////
                            byte[] videoParm = ts.getVideoParam().objectToByteBuffer(ByteOrder.nativeOrder()).array();
                            int ret = pc.OpenStreamAgent(dev.m_port, videoParm, videoParm.length,
                                    0, 25);
                            if (ret < 0) {
                                Log.e("sdk", "OpenStreamAgent video failed...");
                                return -1;
                            }
                            // 是否支持音频
                            if (ts.hasAudio()) {
                                byte[] audioParm = ts.getAudioParam().objectToByteBuffer(ByteOrder.nativeOrder()).array();
                                // 打开音频
                                ret = pc.OpenStreamAgent(dev.m_port, audioParm, audioParm.length,
                                        1, 20);
                                if (ret < 0) {
                                    Log.e("sdk", "OpenStreamAgent audio failed...");
                                    return -1;
                                }
                                // 初始化音频定义
                                if (dev.m_audio != null) {
                                    AudioPlayer.MyAudioParameter mp = new AudioPlayer.MyAudioParameter(ts.getAudioParam()
                                            .getSamplerate(), ts
                                            .getAudioParam().getChannels(), ts.getAudioParam().getSamplebitswitdh());
                                    dev.m_audio.initAudioParameter(mp);
                                    Log.i("Audio", "Audio is init....");
                                } else {
                                    Log.w("Audio", "Audio isn't init....");
                                }
                            }
                            // /////////////////////////////////////////////////////////////////////////////////////////////
                            // 开始渲染
                            dev.m_play = true;
                            // 播放服务端返回来的视频数据
                            pc.PlayAgent(dev.m_port, 0);
                        }
                        break;
                    case 8199: // TPS_MSG_RSP_TALK_OPEN
                        if (pBuffer != null && nDataLen == 112) {
                            ByteBuffer byteBuffer = ByteBuffer.allocate(nDataLen);
                            byteBuffer.order(ByteOrder.nativeOrder());
                            byteBuffer.put(pBuffer, 0, nDataLen);
                            byteBuffer.rewind();
                            TPS_TALKRsp ts = (TPS_TALKRsp) TPS_TALKRsp.createObjectByByteBuffer(byteBuffer);
                            Log.i("MSG", "msgRspCallBack-->TPS_TALKRsp@" + ts.toString());
                            final String _devID = new String(ts.getSzDevId()).trim();
                            // 录音的回调
                            dev.m_audio.addRecordCallback(new AudioPlayer.MyRecordCallback() {
                                @Override
                                public void recvRecordData(byte[] data, int length, int reserver) {
                                    TPS_AudioData audioData = new TPS_AudioData(length, data, reserver);
                                    if (fb != null) {
                                        fb.InputAudioDataAgent(_devID, audioData.objectToByteBuffer(ByteOrder.nativeOrder())
                                                .array());
                                    }
                                }
                            });
                            TPS_AUDIO_PARAM audioParm = ts.getAudioParam();
                            if (audioParm != null) {
                                if (ts.getnResult() == 0) {
                                    if (0 == "G711".compareToIgnoreCase(new String(audioParm.getAudio_encoder()).trim())) {
                                        stopAllVoice();
                                        dev.m_audio.startTalk();
                                    } else {
                                        sendMyToast("打开对讲失败-不支持的音频编码格式(非G711格式)");
                                    }
                                } else {
                                    sendMyToast("打开对讲失败");
                                }
                            }
                        }
                        break;
                    case 8200: // TPS_MSG_RSP_TALK_CLOSE
                        if (pBuffer != null && nDataLen == 1480) {
                            ByteBuffer byteBuffer = ByteBuffer.allocate(nDataLen);
                            byteBuffer.order(ByteOrder.nativeOrder());
                            byteBuffer.put(pBuffer, 0, nDataLen);
                            byteBuffer.rewind();
                            TPS_NotifyInfo ts = (TPS_NotifyInfo) TPS_NotifyInfo.createObjectByByteBuffer(byteBuffer);
                            Log.i("MSG", "msgRspCallBack-->TPS_MSG_RSP_TALK_CLOSE@" + ts.toString());
                            if (ts.getnResult() == 0) {
                                String _devID = new String(ts.getSzDevId()).trim();
                                dev.m_audio.removeRecordCallback();
                                dev.m_audio.startOutAudio();
                                sendMyToast("关闭对讲成功");
                            } else {
                                sendMyToast("关闭对讲失败");
                            }
                        }
                        Log.i("talk", "TPS_MSG_RSP_TALK_CLOSE-->" + nDataLen);
                        break;
                    case 8207: // TPS_MSG_RSP_REC_STOPED
                        // 通知停止录像数据
                        if (pBuffer != null && nDataLen == 1480) {
                            ByteBuffer byteBuffer = ByteBuffer.allocate(nDataLen);
                            byteBuffer.order(ByteOrder.nativeOrder());
                            byteBuffer.put(pBuffer, 0, nDataLen);
                            byteBuffer.rewind();
                            TPS_NotifyInfo ni = (TPS_NotifyInfo) TPS_NotifyInfo.createObjectByByteBuffer(byteBuffer);
                            Log.i("MSG", "msgRspCallBack-->TPS_MSG_REC_STOP#TPS_NotifyInfo@" + ni.toString());
                            String _devID = new String(ni.getSzDevId()).trim();
                            if (_devID != null && ni.getnResult() == 0) {
                                Log.i("MSG", _devID + "已停止录像");
                            }
                        }
                        break;

                    // In this callback P2P self-id, connect and offline codes only log or notify
                    // the listener, and no Handler message is sent.
                    case 8205: {
                        Log.w("MSG", "TPS_MSG_P2P_SELF_ID.");
                    }
                        break;
                    case 8204:
                        sendMyToast("TPS_MSG_P2P_INIT_FAILED");
                        break;
                    case 8206:
                        sendMyToast("TPS_MSG_P2P_CONNECT_OK");
                        break;
                    case 8236: {
                        sendMyToast("TPS_MSG_P2P_OFFLINE"); // 视频中断
                        // 视频中断回调
                        if (softIGuardianCallback != null) {
                            IGuardianCallback mLogin = softIGuardianCallback.get();
                            if (mLogin != null) {
                                mLogin.p2pOffline(); // 视频中断
                            }
                        }
                    }
                        break;

                    case 8237:
                        sendMyToast("TPS_MSG_P2P_NVR_OFFLINE");
                        break;
                    case 8238:
                        sendMyToast("TPS_MSG_P2P_NVR_CH_OFFLINE");
                        break;
                    case 8239:
                        sendMyToast("TPS_MSG_P2P_NVR_CH_ONLINE");
                        break;
                    case 8208:
                        sendMyToast("TPS_MSG_RSP_START_ALERTOR_BIND");
                        break;
                    case 8210:
                        sendMyToast("TPS_MSG_RSP_GET_ALERTOR_LIST_FAILED");
                        break;
                    }
            
                    return 0;
            }

            @Override
            public int Exception(int dwType, long lUser, int lHandle) {
                return 0;
            }

            @Override
            public int EncodeAudio(int lType, int lPara1, int lPara2) {
                return 0;
            }

            @Override
            public int PlayActionEvent(int lUser, int nEvent, int nEventType, String pEventInfo) {
                return 0;
            }

            // Splits the type into a top-byte flag and the low 24-bit command, the same split
            // cmdRspCB uses, and only logs them.
            @Override
            public int AUXResponse(int lUser, int nType, String pResponse) {
                int nFlag = (nType & 0xff000000);
                int cmd_ex = (nType & 0x00ffffff);
                Log.i("MSG", "AUXResponse flag:"+nFlag + "  cmd_ex:"+cmd_ex);
                return 0;
            }
            // Each device the search finds is logged in at once. With several devices, every call
            // overwrites ip, port, user, pwd and login_id, so the last one found wins.
            @Override
            public int SearchIPC(int lUser, int index, NetSDK_IPC_ENTRY pEntry) {
                loginDev(pEntry);
                return 0;
            }
        });
        fb.setDirectConnectCallbackFunc();
        
        // On a repeated initSdk call, the fb callbacks above have already been replaced, but the
        // decode callback is kept and pc is not fetched again.
        if (pc != null) {
            Log.i("MSG", "testDemo PlayCtrlAgent is null...  end");
            return;
        }
        pc = PlayCtrlAgent.getInstance();
        pc.setIPlayCtrlAgentCB(new PlayCtrlAgent.IPlayCtrlAgentCB() {
            // Shows decoded video. Buffers of 40 bytes or fewer count as failures. Video frames
            // with a positive width and height go to the render that dev holds at that moment, and
            // non-video output is only logged. dev must be non-null here.
            @Override
            public int decDataCB(int nPort, byte[] pDecData, int nSize, int nWidth, int nHeight, int nTimestamp,
                    int nType, int nFrameRate, int nIsVideo, byte[] pUser) {
                // 解码数据回调，在这里显示
                if (nSize <= 40) {
                    Log.i("MSG", "decDataCB-->data is fail");
                } else {
                    if (nIsVideo == 1 && nWidth > 0 && nHeight > 0) {
                        // A new FrameBuffer is allocated for every decoded frame and carries the
                        // SDK's byte array without copying it.
                        FrameBuffer buf = new FrameBuffer(nWidth, nHeight);
                        OpenglesRender _glRender = dev.m_render;
                        if (_glRender != null) {
                            Log.v("MSG", "_glRender is not null...suc");
                            buf.fData = pDecData;
                            _glRender.updateView(buf);
                        } else {
                            Log.e("MSG", "_glRender is null...fail");
                        }

                    }
                    Log.i("MSG", "decDataCB-->data is success:nSize=" + nSize);
                }
                return 0;
            }
        });

        Log.i("MSG", "testDemo is end...");
    }

    /**
     * 
     * stopAllVoice(停止所有的声音)
     */
    public void stopAllVoice() {
        // Stops speaker output only. It needs dev.m_audio to exist whenever dev is set, and does
        // nothing if dev is null.
        if (dev != null) {
            dev.m_audio.stopOutAudio();
        }
    }

    /**
     * LoginAgent answers at once, with 0 meaning success, and the result is stored so playVideo
     * can check it. A failure here reports playFail, while loginSuccess and loginFail come later
     * from msgRspCB.
     */
    public void loginCamrea(String name, String pwd, String devId) {
        // 登陆认证
        loginAgent = fb.LoginAgent(name, pwd, devId, (short) 80);
        // 登陆失败
        if (0 != loginAgent) {
            String toast = "登录失败，错误代码：" + loginAgent;
            sendMyToast(toast);
            // 回调函数返回播放失败
            if (softIGuardianCallback != null) {
                IGuardianCallback mLogin = softIGuardianCallback.get();
                if (mLogin != null) {
                    mLogin.playFail();
                }
            }
        }
        // 登录成功，开始播放视频
        else {
            // 播放视频
            playVideo(devId);
        }
    }

    /**
     * 
     * loginCamrea(登录头显IPC)
     * 
     * @param name
     *            用户名
     * @param pwd
     *            密码
     * @param devId
     *            设备ID
     * @param isPlay
     *            是否播放
     */
    public void loginCamrea(String name, String pwd, String devId,boolean isPlay) {
        // 登陆认证
        loginAgent = fb.LoginAgent(name, pwd, devId, (short) 80);
        // 登陆失败
        if (0 != loginAgent) {
            // In this version a failed login is only logged and the listener gets no callback.
            // With isPlay false, a successful login also starts no stream.
            String toast = "登录失败，错误代码：" + loginAgent;
            sendMyToast(toast);
        }
        // 登录成功，开始播放视频
        else {
            // 播放视频
            if (isPlay) {
                playVideo(devId);
            }
        }
    }

    /**
     * 
     * closeOneVide(关闭视频)
     */
    public void closeOneVide() {
        // Speaker output is stopped even when no port is open. The port is stopped before it is
        // freed, then the talk and watch streams end. Setting m_port to -1 makes a second call
        // skip the release.
        stopAllVoice();
        // 释放视频图像
        if (fb != null && pc != null && dev != null && dev.m_port >= 0) {
            // 停止播放
            pc.StopAgent(dev.m_port);
            // 释放播放通道
            pc.FreeProtAgent(dev.m_port);
            // 根据设备ID，停止对讲流
            fb.StopTalkAgent(dev.m_devId);
            // 停止视频流
            fb.StopWatchAgent(dev.m_devId);
            dev.m_port = -1;
        }

    }
    /**
     * 
     * closeApVideo(停止AP模式的播放)
     */
    public void closeApVideo(){
        //返回值为0时才释放播放通道
        int ret = fb.StopRealPlay(login_id); 
        Log.e("dfc", "dev========================stopRealPlay ret ="+ret);
        // The play port is released only when StopRealPlay returns 0. Otherwise it stays open and
        // m_port keeps its value. This method needs fb, pc and dev to be set.
        if(ret == 0){
            if (dev.m_port >= 0) {
                pc.StopAgent(dev.m_port);
                pc.FreeProtAgent(dev.m_port);
                fb.StopTalkAgent(dev.m_devId);
                fb.StopWatchAgent(dev.m_devId);
                dev.m_port = -1;
            }
            
        }
        
    }

    private void onGetVideoParamConfig(String devId, NetSDK_Media_Video_Config cfg) {

    }

    /**
     * 
     * playVideo(播放视频)
     * 
     * @param dId
     *            设备ID
     */
    public void playVideo(String dId) {
        // 设置自动接收报警
        fb.SetAutoRecvAlm(dId, 1);
        // 登陆成功，请求视频流
        if (loginAgent == 0) {
            // Auto alarm receiving is turned on before the login check, so it is requested even
            // when the method then fails. Success here only means the request was sent, and the
            // picture appears once the add-watch reply reaches msgRspCB.
            sendMyToast("登录成功开始请求视频");
            int ret = fb.AddWatchAgent(dId, dev.m_stream, 0);
            // -110 is accepted the same way as 0. Any other non-zero result, such as -5, is logged
            // and reported as playFail.
            if ((ret != 0) && (ret != -110)) {
                String toast = "5550293:请求视频流失败，ret=" + ret;
                sendMyToast(toast);
                // 回调函数返回播放失败
                if (softIGuardianCallback != null) {
                    IGuardianCallback mLogin = softIGuardianCallback.get();
                    if (mLogin != null) {
                        mLogin.playFail();
                    }
                }
            }
        }
        // 登陆失败，请求视频流失败
        else {
            String toast = "请先登录5550293";
            sendMyToast(toast);
            // 回调函数返回播放失败
            if (softIGuardianCallback != null) {
                IGuardianCallback mLogin = softIGuardianCallback.get();
                if (mLogin != null) {
                    mLogin.playFail();
                }
            }

        }

    }

    /**
     * 
     * startSearchDev(AP模式搜索设备)
     */
    public void startSearchDev() {
        // The search runs on its own thread, so this returns at once. Found devices arrive later
        // through SearchIPC.
        SearchDevThread searchDev = new SearchDevThread();
        searchDev.start();

    }

    /**
     * 
     * loginDev(AP模式登录设备)
     * 
     * @param entry
     *            设备信息
     */
    public void loginDev(NetSDK_IPC_ENTRY entry) {
        // The entry must list at least one account, because only the first one's name and password
        // are used. LoginDev returns a positive handle on success. A success triggers no callback
        // here, and playback waits for StatusEvent to report state 4.
        ip = entry.getLanCfg().getIPAddress();
        port = entry.getStreamCfg().getPtzPort();
        videoPort = entry.getStreamCfg().getVideoPort();
        NetSDK_UserAccount[] nUserCfg = entry.getUserCfg().getAccounts();
        user = nUserCfg[0].getUserName();
        pwd = nUserCfg[0].getPassword();
        login_id = GuardianControler.getInstance().getFb().LoginDev(ip, port, user, pwd);
        sendMyToast("AP IP：" + ip);
        if (login_id <= 0) {
            String toast = "AP登录失败，错误代码：" + login_id;
            sendMyToast(toast);
            // 登录失败，回调函数通知失败
            if (softIGuardianCallback != null) {
                IGuardianCallback mLogin = softIGuardianCallback.get();
                if (mLogin != null) {
                    mLogin.playFail();
                }
            }
        }
    }

    /**
     * 
     * realPlay(AP模式播放实时视频)
     * 
     * @param ret
     *            视频流的标识
     */
    public void realPlay(final long ret) {
        // A separate AudioPlayer is created for each call and not stored in dev. Its record
        // callback sends each recorded chunk to the device under this login handle. RealPlay runs
        // on a new thread so the callback that called this method is not blocked.
        AudioPlayer audioPlayer;
        audioPlayer = new AudioPlayer(1);
        audioPlayer.addRecordCallback(new AudioPlayer.MyRecordCallback() {
            @Override
            public void recvRecordData(byte[] data, int length, int reserver) {

                TPS_AudioData audiodata = new TPS_AudioData(length, data, reserver);
                GuardianControler.getInstance().getFb().RealInputAudioDataAgent(ret, audiodata
                        .objectToByteBuffer(ByteOrder.nativeOrder()).array());
            }
        });
        final NetSDK_USER_VIDEOINFO info = new NetSDK_USER_VIDEOINFO();
        info.setbIsTcp(0);
        // The video port is the one loginDev read from the device entry, so loginDev must have run
        // first.
        info.setnVideoPort(videoPort);
        info.setnVideoChannle(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                long ret1 = GuardianControler.getInstance().getFb().RealPlay(ret, info);
                Log.e("dfc", "realplayret ----------------" + ret1);
                // Only a zero return is treated as failure. Any other value, negative ones
                // included, is just logged.
                if (ret1 == 0) {
                    sendMyToast("AP请求视频流失败，realPlay=" + ret1);
                    // 请求视频流失败，回调函数返回播放失败
                    if (softIGuardianCallback != null) {
                        IGuardianCallback mLogin = softIGuardianCallback.get();
                        if (mLogin != null) {
                            mLogin.playFail();
                        }
                    }
                }
                
                
            }
        }).start();
    }

    /**
     * Starts the search, reports a failure to start, and in both cases waits 5 seconds before
     * stopping it. Devices found in that window arrive through SearchIPC. If the sleep is
     * interrupted, StopSearchDev is never called.
     */
    private class SearchDevThread extends Thread {
        @Override
        public void run() {
            try {
                int searchIpDev = GuardianControler.getInstance().getFb().StartSearchDev();
                if (searchIpDev != 0) {
                    sendMyToast("AP 搜索设备列表失败：" + searchIpDev);
                    // 搜索设备列表失败，回调函数返回播放失败
                    if (softIGuardianCallback != null) {
                        IGuardianCallback mLogin = softIGuardianCallback.get();
                        if (mLogin != null) {
                            mLogin.playFail();
                        }
                    }
                }
                Thread.sleep(5000);
                GuardianControler.getInstance().getFb().StopSearchDev();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void sendMyToast(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * Each handler gets its own Message from obtainMessage, because one Message can be queued only
     * once. Delivery runs on each handler's own looper thread. With no handlers registered,
     * nothing is sent.
     */
    public static void sendMessage(int what, int arg1, int arg2, Object recvObj) {
        if (!m_lstHandler.isEmpty()) {
            for (Handler h : m_lstHandler) {
                Message msg = h.obtainMessage();
                msg.arg1 = arg1;
                msg.arg2 = arg2;
                msg.what = what;
                msg.obj = recvObj;
                h.sendMessage(msg);
            }
        }
    }

    public boolean is_audio_support() {
        // A plain substring test on the string from the type 1020 reply. Any string containing
        // "audio_support" passes, and the empty default fails.
        return m_capacity_set.contains("audio_support");
    }

    public boolean is_ptz_control() {
        return m_capacity_set.contains("ptz_control");
    }

    /**
     * Counter for the next render and audio player that initGLView builds. It starts at 1.
     */
    public int mBranchNO = 1;
    /**
     * Package-private and replaced only by onParseCapacitySet. Both capability checks read it.
     */
    String m_capacity_set = "";

    // 打开音量
    public boolean openVolume() {
        // Returns true only when an audio player exists, meaning output was asked to start. dev
        // must be non-null.
        boolean result = false;
        if (dev.m_audio != null) {
            result = true;
            dev.m_audio.startOutAudio();
        }
        return result;
    }

    // 关闭音量
    public boolean closeVolume() {
        // Returns true only when an audio player exists, meaning output was asked to stop. dev
        // must be non-null.
        boolean result = false;
        if (dev.m_audio != null) {
            result = true;
            dev.m_audio.stopOutAudio();
        }

        return result;
    }

    // 截屏
    public void screenShot() {

        if (dev.m_render != null) {
            // The name follows the pattern yyyy.MM.dd_HH.mm.ss, using dots and an underscore so no
            // colon appears in the file name. The folder is not created here, while beginVideo
            // does create it.
            String strDate = new SimpleDateFormat("yyyy.MM.dd_HH.mm.ss").format(new Date());
            // SD卡存储卡绝对路径,文件地址
            String fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jhDirectBoss/"
                    + strDate + ".jpg";
            // A false result means the render has no frame to save yet.
            boolean isShotOK = dev.m_render.startShot(fileName);
            if (isShotOK) {
                sendMyToast("启动抓拍,文件存储于:" + fileName);
            } else {
                sendMyToast("未获取到视频数据。");
            }

        }
    }

    /**
     * 
     * beginVideo(开始录像)
     * 
     * @param deviceId
     *            设备ID
     * @return
     */
    public boolean beginVideo(String deviceId) {
        // Creates the folder when it is missing, but starts recording even if mkdirs fails.
        // Returns true whenever fb exists, whatever StartRecordAgent does.
        boolean isSuc = false;
        if (fb != null) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jhDirectBoss/";
            // 检查目录是否存在,不存在则创建
            boolean isOK = true;
            File f = new File(path);
            if (!f.exists()) {
                isOK = f.mkdirs();
                Log.e("MSG", path + " mkdirs is ..." + isOK);
            }
            fb.StartRecordAgent(deviceId, path, 60);
            sendMyToast("启动录像，录像目录在" + path);
            isSuc = true;
        }

        return isSuc;
    }

    /**
     * 
     * stopVideo(停止录像)
     * 
     * @param deviceId
     *            设备ID
     * @return
     */
    public boolean stopVideo(String deviceId) {
        // Returns true whenever fb exists, without checking the stop result.
        boolean isSuc = false;
        if (fb != null) {
            fb.StopRecordAgent(deviceId);
            sendMyToast("停止录像");
            isSuc = true;
        }
        return isSuc;
    }

    /**
     * 
     * logoffDevice(注销)
     */
    public void logoffDevice() {
        // The port is released through the overload below, which leaves speaker output running.
        // Logout follows.
        closeOneVide(dev);
        GuardianControler.getInstance().getFb().LogoutAgent();
    }

    /**
     * 
     * closeOneVide(关闭视频)
     * 
     * @param device
     *            视频对象
     */
    public void closeOneVide(PlayerDevice device) {
        // 释放视频图像
        if (fb != null && pc != null && device != null && device.m_port >= 0) {
            // 停止播放
            pc.StopAgent(device.m_port);
            // 释放播放通道
            pc.FreeProtAgent(device.m_port);
            // 根据设备ID，停止对讲流
            fb.StopTalkAgent(device.m_devId);
            // 停止视频流
            fb.StopWatchAgent(device.m_devId);
            // Unlike the no-argument closeOneVide, this version leaves speaker output alone and
            // works on any device passed in. Resetting the port makes a repeated call skip the
            // release.
            device.m_port = -1;
        }
    }

    /**
     * 
     * onPtz(改变云台方向)
     * 
     * @param deviceId
     *            设备ID
     * @param cmd
     *            方向
     * @param msg
     *            提示信息
     */
    public void onPtz(String deviceId, String cmd, String msg) {
        // PTZ commands are sent only when the capability string from the type 1020 reply contains
        // "ptz_control". The command name goes into a TPS_PtzInfo XML document.
        if (!is_ptz_control()) {
            String toast = "此设备不支持云台,deviceId" + deviceId;
            sendMyToast(toast);
            return;
        }
        if (null != fb) {
            String _ptzXml = new TPS_PtzInfo(cmd, 5, 5).toXMLString();
            fb.PTZActionAgent(deviceId, _ptzXml);
            String toast = msg + "deviceId:" + deviceId;
            sendMyToast(toast);
        }
    }

    /**
     * 
     * onPtzBase(改变云台方向)
     * 
     * @param deviceId
     *            设备ID
     * @param cmd
     *            方向
     * @param msg
     *            提示信息
     */
    public void onPtzBase(String deviceId, String cmd, String msg) {
        // Same capability check as onPtz, but the XML comes from TPS_PtzInfoBase with only the
        // command name, and that XML is logged.
        if (!is_ptz_control()) {
            String toast = "此设备不支持云台";
            sendMyToast(toast);
            return;
        }
        if (null != fb) {
            String _ptzXml = new TPS_PtzInfoBase(cmd).toXMLString();
            fb.PTZActionAgent(deviceId, _ptzXml);
            String toast = msg + _ptzXml;
            sendMyToast(toast);
        }
    }

    /**
     * 
     * startTalkAgent(打开对讲)
     * 
     * @param deviceId
     *            设备ID
     */
    public void startTalkAgent(String deviceId) {
        // This only sends the request. The talk-open reply in msgRspCB registers recording and
        // starts talk when the device uses G711.
        if (!is_audio_support()) {
            String toast = "此设备不支持对讲";
            sendMyToast(toast);
            return;
        }
        if (null != fb) {
            // 根据设备ID，启动对讲流
            fb.StartTalkAgent(deviceId);
            String toast = "打开对讲";
            sendMyToast(toast);
        }
    }

    /**
     * 
     * closeTalkAgent(关闭对讲)
     * 
     * @param deviceId
     *            设备ID
     */
    public void closeTalkAgent(String deviceId) {
        // Needs the audio capability, as startTalkAgent does. Local talk stops before the device
        // is told, and the talk-close reply in msgRspCB then restores speaker output.
        if (!is_audio_support()) {
            String toast = "此设备不支持对讲";
            sendMyToast(toast);
            return;
        }
        // dev must be non-null here. Only the player's own null state is checked.
        if (dev.m_audio != null) {
            dev.m_audio.stopTalk();
        }
        if (null != fb) {
            // 根据设备ID，关闭对讲流
            fb.StopTalkAgent(deviceId);
            String toast = "关闭对讲";
            sendMyToast(toast);
        }
    }
}

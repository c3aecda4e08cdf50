/*
 * Plays back recordings stored on a camera through the P2P SDK, from login through file listing to
 * drawing frames. initSdk runs first and binds the FunclibAgent (fb) and PlayCtrlAgent (pc)
 * callbacks. initGLView then supplies the PlayerDevice whose render and audio player take the
 * output. loginCamrea asks for one day's record list, which cmdRspCB collects page by page;
 * startReplay requests a file, msgRspCB opens a decoder port for it, mediaRecvCB feeds frames into
 * that port and decDataCB draws the decoded pictures. A timer moves on to the next file when video
 * stops arriving.
 */
package com.pelmedor.guardian.controler;

import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.android.audio.AudioPlayer;
import com.android.opengles.FrameBuffer;
import com.android.opengles.OpenglesRender;
import com.android.opengles.OpenglesView;
import com.jh.app.util.MainHandler;
import com.jh.camlinterface.interfaces.IPlayBackControlCallBack;
import com.pelmedor.guardian.utils.PlayerDevice;

import ipc.android.sdk.com.Device;
import ipc.android.sdk.com.NetSDK_VIDEO_PARAM;
import ipc.android.sdk.com.TPS_NotifyInfo;
import ipc.android.sdk.com.TPS_RecordFileResponse;
import ipc.android.sdk.com.TPS_ReplayDevFileRsp;
import ipc.android.sdk.com.TPS_VIDEO_PARAM;
import ipc.android.sdk.impl.FunclibAgent;
import ipc.android.sdk.impl.PlayCtrlAgent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PlayBackControler {

    private static final String TAG = "PlayBackCtl";
    private static PlayBackControler mGuardianUtils;
    /**
     * Stays null until initSdk runs, so every method that calls fb needs initSdk first.
     */
    private FunclibAgent fb;
    private PlayCtrlAgent pc;
    /**
     * Starts at 1 and grows by one on each initGLView call, so each render and audio pair gets its
     * own number.
     */
    public int mBranchNO = 1;
    private OpenglesView glView;
    /**
     * Created by initGLView. startReplay, stopReplay, onDestroy, mediaRecvCB and
     * onReplayDevFileResp return early while it is null.
     */
    private PlayerDevice dev;
    /**
     * Set by loginCamrea and used as the target of every replay, pause, resume and listing
     * request.
     */
    private String devId;
    private String ip;
    private String user;
    private String pwd;
    private int videoPort;
    String m_capacity_set = "";
    private IPlayBackControlCallBack iPlayBackControlCallBack;
    /**
     * Page index sent in the listing request. onGetFrontEndRecordResp raises it while files
     * remain, and setOnClickDate and onDestroy reset it to 0.
     */
    private int pageNum = 0;
    /**
     * Index into m_records of the file being played. The auto-advance timer increments it.
     */
    private int position = 0;
    private String clickDate = "";
    /**
     * Set by resumePlay. While it is true, record-list replies in cmdRspCB are dropped instead of
     * restarting playback. setOnClickDate and playBackFileByPosition clear it.
     */
    private boolean isResume = false;
    /**
     * Used as both view id and audio player number for each replay that startReplay begins.
     */
    private int PLAY_WND_ID = 30;

    private PlayBackControler() {
    }

    public static PlayBackControler getInstance() {
        //这里稍微做了来防止并发
        if (mGuardianUtils == null) {
            synchronized (PlayBackControler.class) {
                if (mGuardianUtils == null) {
                    mGuardianUtils = new PlayBackControler();
                }
            }
        }
        return mGuardianUtils;
    }

    public OpenglesView getOpenglesView() {
        return glView;
    }

    /**
     * Must run before playback. It builds the PlayerDevice and binds its render to the view, which
     * then redraws only when the render asks.
     */
    public void initGLView(OpenglesView glView, String dId) {
        this.glView = glView;
        dev = new PlayerDevice();
        dev.m_render = new OpenglesRender(glView, mBranchNO);
        dev.m_audio = new AudioPlayer(mBranchNO);
        mBranchNO++;
        dev.m_render.setVideoMode(3);
        glView.setRenderer(dev.m_render);
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        dev.m_devId = dId;
    }

    /**
     * Reads dev without a null check, so initGLView must have run. Afterwards dev.m_render is null
     * and must be rebuilt by initGLView before the next replay.
     */
    public void destoryRender() {
        if (dev.m_render != null) {
            dev.m_render.mIsStopVideo = true;
            dev.m_render.getSurface().setBackgroundColor(Color.BLACK);
            dev.m_render.resetScaleInfo();
        }
        dev.m_render = null;
    }

    public FunclibAgent getFuncLib() {
        return fb;
    }

    /**
     * 打开与设备P2P连接
     *
     * @param devId - the device id
     * @return error code(0表示成功,非0表示失败)
     */
    public int startP2P(String devId) {
        // A null id returns -1 without reaching the SDK. Otherwise the SDK code is returned, where
        // 0 means success.
        if (devId == null) {
            return -1;
        }
        return fb.StartP2P(devId);

    }

    /**
     * 系统维护控制重启
     *
     * @param devID
     * @return
     */
    public int restartDevice(String devID) {
        // Like restoreDefault and getDevVersionInfo, this sends a system-control code with an
        // empty payload and returns the SDK result unchanged.
        int ret = fb.P2PDevSystemControl(devID, 1007, "");
        return ret;
    }

    /**
     * 出厂恢复
     *
     * @param devID
     * @return
     */
    public int restoreDefault(String devID) {
        int ret = fb.P2PDevSystemControl(devID, 1002, "");
        Log.e(TAG, "restoreDefault------------->" + ret);
        return ret;
    }

    /**
     * 获取设备网络配置信息
     *
     * @param devID
     * @return
     */
    public int getDevNetInfo(String devID) {
        int ret = fb.GetP2PDevConfig(devID, 305);
        return ret;
    }

    /**
     * 获取设备系统版本
     *
     * @param devID
     * @return
     */
    public int getDevVersionInfo(String devID) {
        int ret = fb.P2PDevSystemControl(devID, 1012, "");
        return ret;
    }

    /**
     * 获取音视频参数
     *
     * @param devID
     * @return
     */
    public int getMediaParam(String devID) {
        if (devID == null) {
            return -1;
        }
        // Unlike the other queries, this goes through FunclibAgent.getInstance() rather than fb.
        return FunclibAgent.getInstance().GetP2PDevConfig(devID, 501);
    }

    public FunclibAgent getFb() {
        return fb;
    }

    /**
     * Time of the latest video frame, which the auto-advance timer compares with the clock.
     */
    private long playTime;
    private Timer timeTimerPlay;
    private TimerTask timeTaskPlay;
    private long currentTime;

    /**
     * Must be set before login or listing, because PlayError, getDataSuccess, getDataNoData and
     * PlaySuccess are called on it without a null check.
     */
    public void setIPlayBackControlCallBack(IPlayBackControlCallBack iPlayBackControlCallBack) {

        this.iPlayBackControlCallBack = iPlayBackControlCallBack;
    }

    /**
     * 点击选择时间
     *
     * @param clickDate
     */
    public void setOnClickDate(String clickDate) {
        // A new day restarts at page 0 and file 0 and discards the previous day's files before
        // asking for the new ones.
        this.clickDate = clickDate;
        isResume = false;
        pageNum = 0;
        position = 0;
        m_records.m_record_files.clear();
        onGetFrontEndRecord(clickDate);
    }

    /**
     * 播放第几段
     *
     * @param position
     */
    public void playBackFileByPosition(int position) {
        // Clearing isResume lets record-list replies through again. The position field that the
        // timer increments is left as it was; setCurrentPosition changes it.
        isResume = false;
        onPlayFrontEndRecord(position);
    }

    /**
     * 取消自动播放下一段的定时器
     */
    public synchronized void resumePlayNextTimer() {
        // Cancels and drops both the timer and its task, so the next initPlayNextTimer call builds
        // a fresh pair.
        if (timeTimerPlay != null || timeTaskPlay != null) {
            timeTimerPlay.cancel();
            timeTimerPlay = null;
            timeTaskPlay.cancel();
            timeTaskPlay = null;
        }

    }

    /**
     * 设置当前位置
     *
     * @param position
     */
    public void setCurrentPosition(int position) {
        this.position = position;
    }

    /**
     * 定时器：超过1.5秒没有收到视频数据时播放下一段
     */
    public synchronized void initPlayNextTimer() {
        // mediaRecvCB calls this for every video frame, which keeps pushing the deadline back
        // while data flows. A timer is built only when none exists.
        playTime = System.currentTimeMillis();
        if (timeTimerPlay == null || timeTaskPlay == null) {
            timeTimerPlay = new Timer();
            timeTaskPlay = new TimerTask() {
                @Override
                public void run() {
                    currentTime = System.currentTimeMillis();
                    if (playTime != 0) {
                        // Suppose the last frame came at 10.0 s and checks run once a second. The
                        // first check at or after 11.5 s advances, so a gap is caught between 1.5
                        // and about 2.5 s after the last frame.
                        if (currentTime - playTime >= 1500) {
                            // The index moves on, and then the timer cancels itself from inside
                            // its own task. The next video frame starts a new timer.
                            position++;
                            resumePlayNextTimer();
                            // The next file is started on the main thread, the same thread where
                            // list replies are handled.
                            MainHandler.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    onPlayFrontEndRecord(position);
                                }
                            });
                        }
                    }
                }
            };
            // The first check runs at once, and later checks follow every 1000 ms.
            timeTimerPlay.schedule(timeTaskPlay, 0, 1000);
        }

    }

    /**
     * 暂停
     */

    public void pausePlay() {
        fb.ControlReplay(devId, 1, 0);
    }

    /**
     * 恢复
     */

    public void resumePlay() {
        isResume = true;
        fb.ControlReplay(devId, 2, 0);
    }

    /**
     * Cancels the auto-advance timer and stops replay and audio. It then frees the replay decoder
     * port and stores -1, which onReplayDevFileResp checks before freeing a port.
     */
    public void onDestroy() {
        pageNum = 0;
        resumePlayNextTimer();
        stopReplay();
        if (dev != null && dev.m_replay_port_id != -1) {
            pc.StopAgent(dev.m_replay_port_id);
            pc.FreeProtAgent(dev.m_replay_port_id);
            dev.m_replay_port_id = -1;
        }
    }

    private int port;

    public void initSdk() {
        Log.i("MSG", "testDemo is begin...");
        fb = FunclibAgent.getInstance();
        fb.initAgent();
        fb.setIFunclibAgentCB(new FunclibAgent.IFunclibAgentCB() {
            @Override
            public int msgRspCB(int nMsgType, final byte[] pData, final int nDataLen) {
                sendMyToast("msgRspCB====MsgType：" + nMsgType);
                switch (nMsgType) {
                    // 设备列表
                    case 8195:
                        Device devObject = new Device();
                        List<Device> devList = (List<Device>) devObject.fromXML(pData, "DeviceList");

                        break;
                    case 8194:
                        sendMyToast("登录失败");
                        break;
                    // Replay responses that carry stream info go to onReplayDevFileResp.
                    case 8224:
                        onReplayDevFileResp(nMsgType, pData, nDataLen);
                        break;

                }

                return 0;
            }

            private Device m_modifyUserPwdDev;

            /**
             * 回放开始后，返回的媒体流信息
             * @param nMsgType
             * @param pData
             * @param nDataLen
             */
            private void onReplayDevFileResp(int nMsgType, byte[] pData, int nDataLen) {
                // Only data of exactly this length is parsed as TPS_ReplayDevFileRsp; data of any
                // other length is ignored.
                int size = 1884;
                if (pData == null || nDataLen != size) {
                    return;
                }
                ByteBuffer byteBuffer = ByteBuffer.allocate(nDataLen);
                // 按本机字节序解析数据
                byteBuffer.order(ByteOrder.nativeOrder());
                byteBuffer.put(pData, 0, nDataLen);
                // Rewinds so that parsing starts at byte 0, since the put left the position at the
                // end.
                byteBuffer.rewind();

                TPS_ReplayDevFileRsp data = (TPS_ReplayDevFileRsp) TPS_ReplayDevFileRsp.createObjectByByteBuffer(byteBuffer);
                data.getSzDevId();

                int result = data.getnResult();
                // This runs on the SDK callback thread, not on the main thread.
                if (result != 0) {
                    iPlayBackControlCallBack.PlayError();
                    sendMyToast("视频请求失败");
                    return;
                }
                if (dev == null) {
                    return;
                }
                // Only action type 0 opens a decoder port; other types leave the current port in
                // place.
                if (data.getnActionType() == 0) {
                    // Frees the port of an earlier replay first, so the controller holds one
                    // replay port at a time.
                    if (dev.m_replay_port_id != -1) {
                        pc.StopAgent(dev.m_replay_port_id);
                        pc.FreeProtAgent(dev.m_replay_port_id);
                    }

                    int port = pc.GetProtAgent();
                    NetSDK_VIDEO_PARAM tvp = data.getVideoParam();
                    TPS_VIDEO_PARAM vp = new TPS_VIDEO_PARAM();
                    vp.setStream_index(0);
                    // Arrays.copyOf pads with zeros or cuts to fixed lengths. For example, codec
                    // "H264" becomes 4 letters followed by 28 zero bytes, and the config becomes
                    // 256 bytes.
                    vp.setVideo_encoder(Arrays.copyOf(tvp.getCodec().getBytes(), 32));
                    vp.setWidth(tvp.getWidth());
                    vp.setHeight(tvp.getHeight());
                    vp.setFramerate(tvp.getFramerate());
                    // The intra-frame rate is set to four times the frame rate, so 25 gives 100.
                    vp.setIntraframerate(tvp.getFramerate() * 4);
                    vp.setBitrate(tvp.getBitrate());
                    vp.setConfig(Arrays.copyOf(tvp.getVol_data().getBytes(), 256));
                    vp.setConfig_len(tvp.getVol_length());

                    // Serialized in native byte order, the same order used to read the response.
                    byte[] videoParam = vp.objectToByteBuffer(ByteOrder.nativeOrder()).array();
                    pc.OpenStreamAgent(port, videoParam, videoParam.length, 0, 40);
                    pc.PlayAgent(port, 0);
                    // Stored so that mediaRecvCB sends replay frames here and onDestroy can free
                    // the port.
                    dev.m_replay_port_id = port;
                    iPlayBackControlCallBack.PlaySuccess();
                }

            }

            private TPS_NotifyInfo getNotifyInfo(byte[] pData, int nDataLen) {
                return null;
            }


            @Override
            public void logMsgCB(int level, String szout) {
                sendMyToast("logMsgCB====szout：" + szout);
            }


            @Override
            public int cmdRspCB(final int nMsgType, final String devId, final String xml) {
                final int flag = nMsgType & 0x000000FF << 24;
                sendMyToast("cmdRspCB====nMsgType：" + nMsgType);

                switch (nMsgType) {
                    case 1021:
                        // 1021 is also the code getFrontEndRecord uses to ask for the list. The
                        // XML is parsed on the SDK thread and handled on the main thread.
                        final TPS_RecordFileResponse resp = (TPS_RecordFileResponse) new TPS_RecordFileResponse().fromXML(xml);
                        MainHandler.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isResume) {
                                    onGetFrontEndRecordResp(flag, resp);
                                }
                            }
                        });
                        break;
                }
                return 0;
            }

            @Override
            public int mediaRecvCB(byte[] pDevId, int nMediaType, byte[] pFrameData, int nDataLen, int isKey, double timestamp) {
                String devId = new String(pDevId);
                devId = devId.trim();

                // Frames that arrive before initGLView are dropped.
                if (dev == null) {
                    return 0;
                }
                // dev.m_port is fetched again on every frame. Frames go to it when m_play is true
                // and to the replay port otherwise.
                dev.m_port = pc.GetProtAgent();
                port = dev.m_play ? dev.m_port : dev.m_replay_port_id;

                if (nMediaType == 0) {
                    if (pc != null && nDataLen > 0) {
                        // Each video frame resets the auto-advance deadline and makes sure the
                        // timer exists.
                        playTime = System.currentTimeMillis();
                        initPlayNextTimer();

                        int ret = pc.InputVideoDataAgent(port, pFrameData, nDataLen, isKey, (int) timestamp);
                        // A non-zero input result makes this SDK callback thread sleep 150 ms
                        // before it returns.
                        if (ret != 0) {
                            try {
                                Thread.sleep(150);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Log.w("MSG", "mediaRecvCB-->recvdata video is failed.");
                    }

                } else if (nMediaType == 1) {
                    if (pc != null && nDataLen > 0) {
                        Log.w("MSG", "mediaRecvCB-->recvdata audio is success,nDataLen=" + nDataLen);
                        pc.InputAudioDataAgent(port, pFrameData, nDataLen, (int) timestamp);
                    } else {
                        Log.w("MSG", "mediaRecvCB-->recvdata audio is failed.");
                    }

                }
                return 0;
            }

        });

        // pc and its decode callback are set only on the first initSdk call. Later calls replace
        // only the fb callback.
        if(pc!=null){
            Log.i("MSG", "testDemo PlayCtrlAgent is null...  end");
        }else {
            pc = PlayCtrlAgent.getInstance();
            pc.setIPlayCtrlAgentCB(new PlayCtrlAgent.IPlayCtrlAgentCB() {
                @Override
                public int decDataCB(int nPort, byte[] pDecData, int nSize, int nWidth, int nHeight,
                                     int nTimestamp, int nType, int nFrameRate, int nIsVideo,
                                     byte[] pUser) {
                    // Buffers of 40 bytes or less are skipped. Only video frames with positive
                    // width and height are drawn.
                    if (nSize > 40) {
                        if (nIsVideo == 1 && nWidth > 0 && nHeight > 0) {
                            FrameBuffer buf = new FrameBuffer(nWidth, nHeight);
                            // Reads dev without a null check. A null render, as left by
                            // destoryRender, is only logged.
                            OpenglesRender _glRender = dev.m_render;
                            if (_glRender != null) {
                                Log.v("MSG", "_glRender is not null...suc");
                                // The frame buffer holds the decoded array itself, not a copy.
                                buf.fData = pDecData;
                                _glRender.updateView(buf);
                            } else {
                                Log.e("MSG", "_glRender is null...fail");
                            }
                        }
                        Log.i("MSG", "decDataCB-->data is success:nSize=" + nSize);
                    } else {
                        Log.i("MSG", "decDataCB-->data is fail");
                    }
                    return 0;
                }
            });
            Log.i("MSG", "testDemo is end...");
        }


    }

    /**
     * Collects the current day's files across pages. Login and each new date clear it.
     */
    TPS_RecordFileResponse m_records = new TPS_RecordFileResponse();

    /**
     * 拉取回放文件列表
     *
     * @param resp
     */
    private void onGetFrontEndRecordResp(int flags, TPS_RecordFileResponse resp) {
        try {
            // Suppose m_file_count is 25 and each page holds 10. The list is 10 and page 1 is
            // asked for, then 20 and page 2, then 25 and the list is complete.
            m_records.m_record_files.addAll(resp.m_record_files);
            int file_count = Integer.parseInt(resp.m_file_count);
            if (m_records.m_record_files.size() < file_count) {
                pageNum++;
                onGetFrontEndRecord(clickDate);
                return;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (m_records.m_record_files.isEmpty()) {
            sendMyToast("当前日期没有录像");
            iPlayBackControlCallBack.getDataNoData();
        } else {
            List<String> filePathList = new ArrayList<>();

            for (int i = 0; i < m_records.m_record_files.size(); i++) {
                filePathList.add(m_records.m_record_files.get(i).m_file_path);
            }
            iPlayBackControlCallBack.getDataSuccess(filePathList);
            // Plays the file at position, which setOnClickDate resets to 0.
            onPlayFrontEndRecord(position);

        }
    }

    private void onPlayFrontEndRecord(int position) {

        // Needs a successful login and a position inside the list. A position past the end, as the
        // timer reaches after the last file, only logs a message, so auto-advance ends there.
        if (loginAgent == 0) {
            if (!m_records.m_record_files.isEmpty() && m_records.m_record_files.size() > position) {
                startReplay(m_records.m_record_files.get(position).m_file_path);
            } else {
                sendMyToast("该时间段没有前端录像");
            }
        } else {
            sendMyToast("请先登录设备");
        }
    }

    /**
     * Stops any running replay and audio before setting the device up for the new file.
     */
    private void startReplay(final String fileName) {

        // 停止
        stopReplay();

        if (dev == null) {
            return;
        }

        dev.m_viewId = PLAY_WND_ID;

        // Each replay gets a new audio player, which replaces the earlier one, and its output is
        // started.
        dev.m_audio = new AudioPlayer(PLAY_WND_ID);
        dev.m_audio.addRecordCallback(new AudioPlayer.MyRecordCallback() {
            @Override
            public void recvRecordData(byte[] data, int length, int reserver) {

            }
        });
        dev.m_audio.startOutAudio();

        dev.m_render.getSurface().setBackgroundColor(Color.TRANSPARENT);
        dev.m_render.start();

        // The SDK request runs on its own thread so callers on the main thread are not blocked.
        // Its answer arrives later in msgRspCB as type 8224.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int ret = fb.ReplayDeviceFile(devId, fileName);

                if (ret != 0) {
                    sendMyToast("端录像回放失败");
                    return;
                }
            }
        }).start();


    }

    private void stopReplay() {
        if (dev == null) {
            return;
        }

        // Sends replay control 7 for the current device even when nothing is playing, then stops
        // audio output.
        fb.ControlReplay(devId, 7, 0);

        if (dev.m_audio != null) {
            dev.m_audio.stopOutAudio();
        }
    }

    /**
     * Holds -1 until loginCamrea succeeds. Listing and playback proceed only when it is 0.
     */
    private int loginAgent = -1;

    /**
     * Logs in on port 80 and remembers the device and date for later requests. The file list is
     * cleared, but pageNum and position keep their values.
     */
    public void loginCamrea(String name, String pwd, String devId, String clickDate) {
        this.devId = devId;
        this.clickDate = clickDate;
        m_records.m_record_files.clear();

        /* 登陆代理服务器 */
        loginAgent = fb.LoginAgent(name, pwd, devId, (short) 80);
        // Any non-zero code counts as failure and reports PlayError. A result of 0 asks for the
        // day's list at once.
        if (loginAgent != 0) {
            sendMyToast("登录失败，错误代码：" + loginAgent);
            iPlayBackControlCallBack.PlayError();
        } else {
            sendMyToast("登录成功：" + loginAgent);
            onGetFrontEndRecord(clickDate);
        }


    }

    /**
     * 按日期查询前端录像
     */
    private void onGetFrontEndRecord(String clickDate) {
        String startTime;
        String endTime;
        // Every '-' is removed, so a clickDate of "ab-cd" gives a range from "abcd 00:00:00" to
        // "abcd 23:59:59".
        startTime = clickDate.replaceAll("-", "") + " 00:00:00";
        endTime = clickDate.replaceAll("-", "") + " 23:59:59";
        getFrontEndRecord(startTime, endTime);
    }

    /**
     * 拉取前端录像文件列表
     */
    private void getFrontEndRecord(String startTime, String endTime) {

        // SetAutoRecvAlm is called with 1 before every listing request, whether or not login has
        // succeeded.
        fb.SetAutoRecvAlm(devId, 1);

        if (loginAgent == 0) {
            // Page carries pageNum, so repeated requests walk through the list. The reply comes
            // back through cmdRspCB with code 1021.
            String req = "<REQUEST_PARAM\n" +
                    "RecordMode=\"ALL\"\n" +
                    "StartTime=\"" + startTime + "\"\n" +
                    "EndTime=\"" + endTime + "\"\n" +
                    "MediaType=\"VIDEO\"\n" +
                    "StreamIndex=\"1\"\n" +
                    "MinSize=\"-1\"\n" +
                    "MaxSize=\"-1\"\n" +
                    "Page=\"" + pageNum + "\"\n" +
                    "/>";
            int ret = fb.P2PDevSystemControl(devId, 1021, req);

            // -110 is treated like 0 here. Either way the outcome is only logged.
            if (ret != 0 && ret != -110) {
                sendMyToast(devId + ":请求视频流失败，ret=" + ret);
            } else {
                sendMyToast(devId + ":请求视频流成功，ret=" + ret);
            }
        } else {
            sendMyToast("请先登录" + devId);
        }
    }

    /**
     * Despite its name, this only writes to the error log under the tag PlayBackMsg; nothing is
     * shown on screen.
     */
    private void sendMyToast(String msg) {
        Log.e("PlayBackMsg", msg);
    }

}

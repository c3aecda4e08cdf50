/*
 * Plays live and on-demand streams through a TXLivePlayer that draws into a TXCloudVideoView, and
 * serves as an ILiveView implementation. Callers pass a list of stream keys and a LiveType.
 * buildLiveUrl then picks a URL builder, and setVideoPath stores the result in curLiveUrl;
 * startLive later plays that stored URL. The IEMU type has no URL at first: a GetPlayUrlTask
 * fetches it in the background, and the pendingStart flag links a startLive made too early to the
 * moment the URL arrives. Player events and snapshot results are passed to the optional
 * iPlayResultCallBack.
 */
package com.jh.tencentlive.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.IResultCallBack;
import com.jh.common.app.application.AppSystem;
import com.jh.liveinterface.businterface.IDemandPlayCallBack;
import com.jh.liveinterface.businterface.ILiveView;
import com.jh.liveinterface.businterface.IPlayQPResultCallBack;
import com.jh.liveinterface.businterface.IPlayResultCallBack;
import com.jh.liveinterface.businterface.LiveKeysDTO;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.contants.LiveEnum;
import com.jh.tencentlive.R;
import com.jh.tencentlive.task.GetPlayUrlTask;
import com.jh.utils.ViewUtils;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The view is its own play listener, so the player built in initVideoView reports its events to
 * onPlayEvent below.
 */
public class TencentVideoView extends FrameLayout implements ILiveView, ITXLivePlayListener {
    TXLivePlayer mLivePlayer;
    TXCloudVideoView mView;
    /**
     * This is the URL that startLive plays. Only setVideoPath writes it, so it stays null until a
     * build succeeds, and a build that yields an empty string leaves the previous URL in place.
     */
    private String curLiveUrl = null;
    /**
     * A value of 0 maps to render mode 0 and any other value maps to 1. A missing or unparsable
     * config value falls back to 0.
     */
    private int Mode;
    private static final String EZIVE_BASE_URL = "rtmp://rtmp.open.ys7.com/openlive/";
    private static final String ALI_BASE_URL = "rtmp://";

    private TXLivePlayConfig playConfig;
    /**
     * Set inside onSnapshot: true only when an image was compressed into the file, false on any
     * other outcome.
     */
    private boolean isSaveState = true;
    /**
     * startLive sets this when no URL is stored yet, and endLive clears it. The IErMu success
     * callback reads it to decide whether to start playback itself.
     */
    private boolean pendingStart = false;
    /**
     * This may be null. Every use below first checks for null or tests it with instanceof, so
     * callers can leave it unset.
     */
    private IPlayResultCallBack iPlayResultCallBack;

    public TencentVideoView(Context context) {
        super(context);
        initVideoView(context);
    }

    public TencentVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context);
    }

    public TencentVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView(context);
    }

    @SuppressLint("InflateParams")
    private void initVideoView(Context context) {
        // Integer.parseInt throws on a null or non-numeric value, and the catch below turns any
        // such failure into mode 0.
        String tenxMode = AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml", "StoreTenCentMode");
        try {
            Mode = Integer.parseInt(tenxMode);
        } catch (Exception e) {
            Mode = 0;
        }
        // The layout is inflated without a parent. The cast below therefore needs
        // tencent_video_view's parent inside the layout to be a LinearLayout, or it throws
        // ClassCastException.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.tencentvideoviewlayout, null);
        mView = view.findViewById(R.id.tencent_video_view);
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) mView
                .getLayoutParams();
        ViewUtils.getScreenWidth(context);
        p.height = LinearLayout.LayoutParams.MATCH_PARENT;
        p.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mView.setLayoutParams(p);
        // A new player is created on every call. pauseLive can call this method again, which
        // replaces mLivePlayer and adds a second inflated layout to this view.
        mLivePlayer = new TXLivePlayer(context);
        playConfig = new TXLivePlayConfig();
        playConfig.setCacheTime(3600f);
        mLivePlayer.setConfig(playConfig);
        mLivePlayer.setPlayerView(mView);
        mLivePlayer.setRenderMode(Mode == 0 ? 0 : 1);
        mLivePlayer.setPlayListener(this);

        // The inflated layout becomes a child of this FrameLayout, and the player renders into
        // mView inside it.
        addView(view);

    }

    @Override
    public void changeView(ViewGroup view, Context context) {
        if (mLivePlayer != null) {
            View videoView = LayoutInflater.from(context)
                    .inflate(R.layout.tencentvideoviewlayout, null);
            mView = videoView.findViewById(R.id.tencent_video_view);
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) mView.getLayoutParams();
            int screenW = ViewUtils.getScreenWidth(context);
            int height = screenW * 9 / 16;
            p.height = height;
            p.width = screenW;
            mView.setLayoutParams(p);
            mLivePlayer.setPlayerView(mView);
            mLivePlayer.setRenderMode(Mode == 0 ? 0 : 1);
            view.addView(videoView);
        }

    }

    @Override
    public void setMute(boolean isMute) {

    }

    @Override
    public boolean getSnapshot(final String path) {
        // The frame is delivered later through onSnapshot, and the file is written there rather
        // than in this method.
        mLivePlayer.snapshot(new TXLivePlayer.ITXSnapshotListener() {
            @Override
            public void onSnapshot(Bitmap bitmap) {
                // If createNewFile fails, the error is only logged. Opening the stream next then
                // raises FileNotFoundException, which the catch below turns into isSaveState =
                // false.
                File f = new File(path);
                try {
                    f.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                FileOutputStream fOut = null;
                try {
                    fOut = new FileOutputStream(f);
                    if(bitmap != null && fOut != null) {
                        // Only a "jpg" or "png" extension, in any letter case, is written; any
                        // other extension leaves the file created but empty and reports failure.
                        boolean written = false;
                        // The extension is the text after the last dot, so "/x/a.PNG" yields "PNG"
                        // and is saved as PNG. A path with no dot compares the whole path instead.
                        if (path.substring(path.lastIndexOf(".") + 1, path.length()).equalsIgnoreCase("jpg")){
                            written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                        }else if(path.substring(path.lastIndexOf(".") + 1, path.length()).equalsIgnoreCase("png")){
                            written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                        }
                        // screenCompletion fires only after a successful write, and only when the
                        // callback is a demand callback.
                        if (written && iPlayResultCallBack instanceof IDemandPlayCallBack) {
                            ((IDemandPlayCallBack) iPlayResultCallBack).screenCompletion();
                        }
                        isSaveState = written;
                    }else{
                        isSaveState = false;
                    }
                    fOut.flush();
                    fOut.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    isSaveState = false;
                } catch (IOException e) {
                    e.printStackTrace();
                    isSaveState = false;
                }catch (NullPointerException e){
                    e.printStackTrace();
                    isSaveState = false;
                }
            }
        });
        // Returns before onSnapshot runs, so the result only tells that a frame was asked of a
        // playing stream; the file is written later, when onSnapshot runs.
        return mLivePlayer.isPlaying();
    }

    @Override
    public void initViewSize(int width, int height) {

    }

    @Override
    public void setLiveKeys(List<LiveKeysDTO> liveKeysDTOs, LiveEnum.LiveType type) {
        // Only stores the URL; the caller still has to call startLive. For IEMU the result is
        // empty here, so nothing is stored until the background task succeeds.
        String liveUrl = buildLiveUrl(liveKeysDTOs, type);
        if (!TextUtils.isEmpty(liveUrl)) {
            setVideoPath(liveUrl);
        }
    }

    @Override
    public void changeLiveUrl(List<LiveKeysDTO> liveKeysDTOs, LiveEnum.LiveType type) {
        // Behaves the same as setLiveKeys, so switching streams takes effect only on the next
        // startLive.
        String liveUrl = buildLiveUrl(liveKeysDTOs, type);
        if (!TextUtils.isEmpty(liveUrl)) {
            setVideoPath(liveUrl);
        }
    }

    @Override
    public void startLive() {
        // Without a stored URL the request is kept, and playback starts when the IErMu
        // callback delivers the URL.
        pendingStart = TextUtils.isEmpty(curLiveUrl);
        // Plays the stored URL as a live RTMP stream, whichever builder produced it.
        if (mLivePlayer != null && !TextUtils.isEmpty(curLiveUrl)) {
            Log.e("TencentVideoView", "startLive");
            mLivePlayer.startPlay(curLiveUrl, TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
        }

    }

    @Override
    public void endLive() {
        // Clearing the flag first means that an IErMu URL arriving after this call is stored but
        // does not restart playback.
        pendingStart = false;
        mLivePlayer.stopPlay(true); // true 代表清除最后一帧画面
        // Runs after stopping the player so the render view releases its resources. A later
        // startLive still plays into this same mView.
        mView.onDestroy();
    }

    @Override
    public void setDefImage(String url) {

    }

    @Override
    public String getLoadProgress() {
        // This always returns null, so callers must cope with a null progress value.
        return null;
    }

    @Override
    public String getNetSpeed() {
        // This always returns null as well, so callers must cope with a null speed value.
        return null;
    }

    @Override
    public void setVideoQP(int qp) {

    }

    @Override
    public void setPlayResultCallBack(IPlayResultCallBack iPlayResultCallBack) {
        this.iPlayResultCallBack = iPlayResultCallBack;
    }

    @Override
    public void setPlayQPResultCallBack(IPlayQPResultCallBack iPlayResultCallBack) {

    }

    @Override
    public boolean isPlaying() {
        return mLivePlayer.isPlaying();
    }

    @Override
    public void setAutoPlay(boolean isAutoPlay) {

    }

    /**
     * The ALI type, GUARDDIAN and any unlisted type all go through buildALIUrl. Only EZVIE and
     * IEMU have their own builders.
     */
    private String buildLiveUrl(List<LiveKeysDTO> liveKeysDTOs, LiveEnum.LiveType type) {
        String liveUrl = "";
        if (type == LiveEnum.LiveType.IEMU) {
            // The IErMu URL arrives asynchronously through getIErMuUrl, which stores it via
            // setVideoPath; liveUrl stays empty here, so callers skip setVideoPath, and a
            // startLive made before the task succeeds is carried out when the URL arrives.
            buildIEMUUrl(liveKeysDTOs);
        } else if (type == LiveEnum.LiveType.ALI || type == LiveEnum.LiveType.GUARDDIAN) {
            liveUrl = buildALIUrl(liveKeysDTOs);
        } else if (type == LiveEnum.LiveType.EZVIE) {
            liveUrl = buildEZVIEUrl(liveKeysDTOs);
        } else {
            liveUrl = buildALIUrl(liveKeysDTOs);
        }
        return liveUrl;
    }

    /**
     * Key names are matched ignoring case. If a key appears more than once, the last entry wins.
     * When either value is empty, playFail is reported and no task starts. The method always
     * returns an empty string.
     */
    private String buildIEMUUrl(List<LiveKeysDTO> liveKeysDTOs) {
        String shareId = "";
        String uk = "";
        if (liveKeysDTOs != null && liveKeysDTOs.size() > 0) {
            for (LiveKeysDTO liveKeysDTO : liveKeysDTOs) {
                if (liveKeysDTO.getKeyName().equalsIgnoreCase(LiveContants.IERMU_SHAREID)) {
                    shareId = liveKeysDTO.getKeyValue();
                } else if (liveKeysDTO.getKeyName().equalsIgnoreCase(LiveContants.IERMU_UK)) {
                    uk = liveKeysDTO.getKeyValue();
                }
            }
        }
        if (TextUtils.isEmpty(shareId) || TextUtils.isEmpty(uk)) {
            if (iPlayResultCallBack != null)
                iPlayResultCallBack.playFail("\u64ad\u653e\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
        } else {
            getIErMuUrl(shareId, uk);
        }
        return "";
    }

    private String buildALIUrl(List<LiveKeysDTO> liveKeysDTOs) {
        String liveUrl = "";
        String mac = "";
        String no = "";
        String authkey = "";
        String domain = "";
        String applyName = "";
        String rtmpPlayUrl = "";
        if (liveKeysDTOs != null && liveKeysDTOs.size() > 0) {
            for (LiveKeysDTO liveKeysDTO : liveKeysDTOs) {
                if (liveKeysDTO.getKeyName().equalsIgnoreCase(LiveContants.ALI_LIVE_MAC)) {
                    mac = liveKeysDTO.getKeyValue();
                } else if (liveKeysDTO.getKeyName().equalsIgnoreCase(LiveContants.ALI_LIVE_NO)) {
                    no = liveKeysDTO.getKeyValue();
                } else if (liveKeysDTO.getKeyName().equalsIgnoreCase(LiveContants.ALI_LIVE_AUTHKEY)) {
                    authkey = liveKeysDTO.getKeyValue();
                } else if (liveKeysDTO.getKeyName().equalsIgnoreCase(LiveContants.JH_DOMAIN)) {
                    domain = liveKeysDTO.getKeyValue();
                } else if (liveKeysDTO.getKeyName().equalsIgnoreCase(LiveContants.JH_APPLYNAME)) {
                    applyName = liveKeysDTO.getKeyValue();
                } else if (liveKeysDTO.getKeyName().equalsIgnoreCase("playRtmpUrl")) {
                    rtmpPlayUrl = liveKeysDTO.getKeyValue();
                }
            }
        }
        if ((!TextUtils.isEmpty(rtmpPlayUrl))) {
            // rtmpPlayUrl is non-empty in this branch, so only an empty authkey leads to playFail
            // here.
            if ((TextUtils.isEmpty(rtmpPlayUrl)) || (TextUtils.isEmpty(authkey))) {
                if (iPlayResultCallBack != null)
                    iPlayResultCallBack.playFail("\u64ad\u653e\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
            } else {
                liveUrl = rtmpPlayUrl + "?auth_key=" + authkey;
            }
        } else {
            if (TextUtils.isEmpty(mac) || TextUtils.isEmpty(domain)) {
                if (iPlayResultCallBack != null)
                    iPlayResultCallBack.playFail("\u64ad\u653e\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
            } else {
                StringBuilder mac_no = new StringBuilder();
                StringBuilder alipath = new StringBuilder();
                mac_no.append(mac).append("_").append(no);
                alipath.append(ALI_BASE_URL).append(domain).append("/").append(applyName).append("/")
                        .append(mac_no).append("?auth_key=").append(authkey);
                liveUrl = alipath.toString();
            }
        }
        return liveUrl;
    }

    private String buildEZVIEUrl(List<LiveKeysDTO> liveKeysDTOs) {
        String liveUrl = "";
        String uid = "";
        if (liveKeysDTOs != null && liveKeysDTOs.size() > 0) {
            for (LiveKeysDTO liveKeysDTO : liveKeysDTOs) {
                // Unlike the other builders, this match is case-sensitive. A uid of "abc" yields
                // EZIVE_BASE_URL followed by "abc".
                if (liveKeysDTO.getKeyName().equals(LiveContants.EZIVE_UID)) {
                    uid = liveKeysDTO.getKeyValue();
                }
            }
        }

        if (TextUtils.isEmpty(uid)) {
            if (iPlayResultCallBack != null)
                iPlayResultCallBack.playFail("\u64ad\u653e\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
        } else {
            liveUrl = EZIVE_BASE_URL + uid;
        }
        return liveUrl;
    }


    private void getIErMuUrl(String shareId, String uk) {
        IResultCallBack<String> resultCallBack = new IResultCallBack<String>() {
            @Override
            public void success(String result) {
                // Records the URL and starts playback if startLive was requested before it arrived.
                setVideoPath(result);
                if (pendingStart) {
                    startLive();
                }
            }

            @Override
            public void fail(String errorMes) {
                if (iPlayResultCallBack != null)
                    iPlayResultCallBack.playFail("\u76f4\u64ad\u6e90\u6570\u636e\u83b7\u53d6\u5931\u8d25");
            }
        };
        // The task is queued on the shared JHTaskExecutor and reports back through resultCallBack,
        // either with success and the URL or with fail.
        GetPlayUrlTask getPlayUrlTask = new GetPlayUrlTask(shareId, uk, getContext(), resultCallBack);
        JHTaskExecutor.getInstance().addTask(getPlayUrlTask);
    }

    /**
     * Only stores the path. Playback starts only through startLive.
     */
    private void setVideoPath(String path) {
        this.curLiveUrl = path;
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {

        // Event 2004 reports playSuccess, while -2301 and 3001 to 3003 report playFail. Events
        // 2006 and 2007 reach only demand callbacks, and all other events are ignored.
        if (event == 2004) {
           //视频开始播放
            if (iPlayResultCallBack != null) {
                iPlayResultCallBack.playSuccess();
            }
        } else if (event == -2301
                || event == 3001
                || event == 3002
                || event == 3003) {
            //视频错误信息
            if (iPlayResultCallBack != null) {
                iPlayResultCallBack.playFail("\u64ad\u653e\u5931\u8d25");
            }
        } else if (event == 2006) {
            //视频播放结束
            if (iPlayResultCallBack instanceof IDemandPlayCallBack) {
                ((IDemandPlayCallBack) iPlayResultCallBack).playCompletion();
            }
        } else if (event == 2007) {
            //视频塞住开始
            if (iPlayResultCallBack instanceof IDemandPlayCallBack) {
                ((IDemandPlayCallBack) iPlayResultCallBack).playCarlton();
            }
        }

    }

    @Override
    public void onNetStatus(Bundle param) {

    }

    @Override
    public void setDemandUrl(String currentLiveUrl, boolean isRearrange) {
        // Starts the given URL at once with play type 2. curLiveUrl is left unchanged, so a later
        // startLive plays the live URL again.
        if (mLivePlayer != null && !TextUtils.isEmpty(currentLiveUrl)) {
            mLivePlayer.startPlay(currentLiveUrl, 2);
        }
    }

    @Override
    public long getCurrentPlayTime() {

        // This always reports 0, whatever the actual playback position is.
        return 0;
    }

    @Override
    public void pauseLive() {
        // pauseLive acts as a toggle: it pauses while playing and calls resume otherwise, so two
        // calls in a row return the player to its first state.
        if (mView == null) {
            initVideoView(getContext());
        }
        if (mLivePlayer != null) {
            if (mLivePlayer.isPlaying()) {
                mLivePlayer.pause();
            } else {
                mLivePlayer.resume();
            }
        }


    }

    @Override
    public void demandSpecifiedTiem(String path, boolean isActive, long time) {
        if (mLivePlayer != null) {
            // The time is in milliseconds and is truncated to whole seconds, so 90500 becomes 90.
            // With an empty path the current stream is seeked; otherwise the new path starts with
            // play type 2 and is then seeked.
            int t = (int) (time / 1000);
            if (TextUtils.isEmpty(path)){
                mLivePlayer.seek(t);

            }else{

                mLivePlayer.startPlay(path, 2);
                mLivePlayer.seek(t);
            }
        }

    }
}

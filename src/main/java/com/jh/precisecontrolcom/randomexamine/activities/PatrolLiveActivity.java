/*
 * Runs a live inspection broadcast from the camera and reports it to the server in steps. init
 * asks the presenter for a push path, and pushPathSuccess stores it and starts the camera preview
 * with it. When the push library reports event 1002, the timer starts and the start is reported
 * with the path and the patrol id; pushStateSuccess then stores the returned push id. Ending stops
 * publishing, sends an end request with that id and closes the screen, while the endPending and
 * pushStateRequested flags hold the end back if the start report has not yet answered.
 */
package com.jh.precisecontrolcom.randomexamine.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.fragment.JHFragmentActivity;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespPushEnd;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespPushPath;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespPushState;
import com.jh.precisecontrolcom.randomexamine.mvp.presenter.PushLivePresenter;
import com.jh.precisecontrolcom.randomexamine.mvp.view.PushLiveView;
import com.jh.publicintelligentsupersion.utils.DialogUtils;
import com.jh.tencentlive.view.TencentPublisherView;
import com.tencent.rtmp.ITXLivePushListener;

/**
 * 巡检直播
 */
public class PatrolLiveActivity extends JHFragmentActivity implements View.OnClickListener,
        ITXLivePushListener, Chronometer.OnChronometerTickListener, PushLiveView {

    private PushLivePresenter mPushLivePresenter;
    private RespPushPath mRespPushPath;

    private Chronometer cmLiveTime;
    private TextView tvEndLive;
    private LinearLayout llLiveHint;
    private FrameLayout flLiveTitle;
    private FrameLayout flLiveBottom;
    private FrameLayout flLiveGroup;
    private TencentPublisherView mTencentVideoView;

    /**
     * Overwritten in init by the intent extra, which is null if the extra is absent.
     */
    private String patrolId = "";//巡检记录id
    private String pushId;//开播Id
    private boolean pushStateRequested;//已通知开播
    /**
     * Set when the user confirms the end while the start report is still unanswered;
     * pushStateSuccess or pushStateFail then finishes the screen.
     */
    private boolean endPending;//等待开播Id后结束

    public static void toStartActivity(Context context, String patrolId) {
        Intent in = new Intent(context, PatrolLiveActivity.class);
        in.putExtra("patrolId", patrolId);
        context.startActivity(in);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_live);
        llLiveHint = findViewById(R.id.ll_live_hint);
        tvEndLive = findViewById(R.id.tv_end_live);
        cmLiveTime = findViewById(R.id.cm_live_time);
        flLiveTitle = findViewById(R.id.fl_live_title);
        flLiveBottom = findViewById(R.id.fl_live_bottom);
        flLiveGroup = findViewById(R.id.fl_live);
        init();
        initListener();
    }

    private void init() {
        patrolId = getIntent().getStringExtra("patrolId");
        mPushLivePresenter = new PushLivePresenter(this, this);
        // The base is now, so time is about 0 and h is 0. The format becomes "00:%s", a fixed
        // prefix before the chronometer's own elapsed text; the tick callback then rewrites the
        // text as hours, minutes and seconds on every tick.
        cmLiveTime.setBase(SystemClock.elapsedRealtime());
        long time = SystemClock.elapsedRealtime() - cmLiveTime.getBase();
        int h = (int) (time / 1000 / 60);
        cmLiveTime.setFormat("0" + String.valueOf(h) + ":%s");
        Drawable backgrdTitleImg = flLiveTitle.getBackground();
        // Drawable alpha runs from 0 to 255, so 50 makes the title and bottom bars mostly
        // see-through over the video.
        backgrdTitleImg.setAlpha(50);
        Drawable backgrdBottomImg = flLiveBottom.getBackground();
        backgrdBottomImg.setAlpha(50);
        // The publisher view is created in code and added to the live container; this activity
        // receives its push events and status reports.
        mTencentVideoView = new TencentPublisherView(this);
        mTencentVideoView.setPushListener(this);
        flLiveGroup.addView(mTencentVideoView);
        // The push path is requested last, after the publisher view exists, since pushPathSuccess
        // hands the path to that view.
        mPushLivePresenter.requestRanPushPath();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera and push lifecycle follow the activity: resumed here and stopped in onStop.
        mTencentVideoView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mTencentVideoView.onStop();
    }

    private void initListener() {
        tvEndLive.setOnClickListener(this);
        cmLiveTime.setOnChronometerTickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_end_live) {
            mPushLivePresenter.scaleRandomButton_round(tvEndLive);
            DialogUtils.createAlertDialog(this, "确定结束直播?", "取消", "确定", new DialogUtils.OnDiaLogClick() {
                @Override
                public void onLeft() {

                }

                @Override
                public void onRight() {
                    // Stops pushing locally before telling the server. pushId is set only by
                    // pushStateSuccess; while the start report is still pending, the end request
                    // waits for its reply. finish() runs without waiting for the end reply.
                    mTencentVideoView.stopRtmpPublish();
                    if (pushId == null && pushStateRequested) {
                        endPending = true;
                        return;
                    }
                    // When the push never reached event 1002, pushStateRequested is false, so this
                    // line also runs, with pushId still null.
                    mPushLivePresenter.requestRanPushEnd(pushId);
                    finish();
                }
            });
        }
    }

    @Override
    public void onPushEvent(int event, Bundle param) {
        // EVT_MSG carries the library's text for the event; it is only logged.
        String msg = param.getString("EVT_MSG");
        String pushEventLog = "receive event: " + event + ", " + msg;
        Log.d("wlj", pushEventLog);
        // 1002: 推流成功
        if (event == 1002) {
            cmLiveTime.start();
            cmLiveTime.setVisibility(View.VISIBLE);
            llLiveHint.setVisibility(View.VISIBLE);
            // The flag is set before the request, so an end confirmed in between waits for the
            // reply instead of ending without an id.
            pushStateRequested = true;
            mPushLivePresenter.requestRanPushState(mRespPushPath, patrolId);
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
        getNetStatusString(status);
        Log.d("wlj", "Current status, CPU:" + status.getString("CPU_USAGE") +
                ", RES:" + status.getInt("VIDEO_WIDTH") + "*" + status.getInt("VIDEO_HEIGHT") +
                ", SPD:" + status.getInt("NET_SPEED") + "Kbps" +
                ", FPS:" + status.getInt("VIDEO_FPS") +
                ", ARA:" + status.getInt("AUDIO_BITRATE") + "Kbps" +
                ", VRA:" + status.getInt("VIDEO_BITRATE") + "Kbps");
    }

    /**
     * Lays out twelve status fields in four rows of three, four, three and two columns, each
     * left-aligned and padded to 14, 12 or 8 characters.
     */
    protected String getNetStatusString(Bundle status) {
        return String.format("%-14s %-14s %-12s\n%-8s %-8s %-8s %-8s\n%-14s %-14s %-12s\n%-14s %-14s",
                "CPU:" + status.getString("CPU_USAGE"),
                "RES:" + status.getInt("VIDEO_WIDTH") + "*" + status.getInt("VIDEO_HEIGHT"),
                "SPD:" + status.getInt("NET_SPEED") + "Kbps",
                "JIT:" + status.getInt("NET_JITTER"),
                "FPS:" + status.getInt("VIDEO_FPS"),
                "GOP:" + status.getInt("VIDEO_GOP") + "s",
                "ARA:" + status.getInt("AUDIO_BITRATE") + "Kbps",
                "QUE:" + status.getInt("CODEC_CACHE") + "|" + status.getInt("CACHE_SIZE"),
                "DRP:" + status.getInt("CODEC_DROP_CNT") + "|" + status.getInt("DROP_SIZE"),
                "VRA:" + status.getInt("VIDEO_BITRATE") + "Kbps",
                "SVR:" + status.getString("SERVER_IP"),
                "AUDIO:" + status.getString("AUDIO_PLAY_INFO"));
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        // Elapsed time is measured from the base set in init. For example, 3,725,000 ms gives 1
        // hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds, shown as "01:02:05".
        long time = SystemClock.elapsedRealtime() - chronometer.getBase();
        chronometer.setText(String.format("%02d:%02d:%02d", time / 3600000, time / 60000 % 60, time / 1000 % 60));
    }

    /**
     * 请求推流地址成功
     */
    @Override
    public void pushPathSuccess(RespPushPath result) {
        // The path response is kept because the start report in onPushEvent sends it back to the
        // server.
        mRespPushPath = result;
        mTencentVideoView.cameraPreview(result.getPushPath());
    }

    /**
     * 请求推流地址失败
     */
    @Override
    public void pushPathFail(String errMsg) {

    }

    /**
     * 结束推流
     */
    @Override
    public void pushEndSuccess(RespPushEnd result) {
        // The server message is shown whether or not the end succeeded; only success closes the
        // screen.
        BaseToastV.getInstance(this).showToastShort(result.getMessage());
        if (result.isSuccess()) {
            finish();
        }
    }

    /**
     * 结束推流失败
     */
    @Override
    public void pushEndFail(String errMsg) {

    }

    /**
     * 通知开播成功
     */
    @Override
    public void pushStateSuccess(RespPushState result) {
        // Once the id is known, a pending end is sent now and the screen closes.
        pushId = result.getPushId();
        if (endPending) {
            mPushLivePresenter.requestRanPushEnd(pushId);
            finish();
        }
    }

    /**
     * 通知开播失败
     */
    @Override
    public void pushStateFail(String errMsg) {
        // Without an id no end request can be sent, so a pending end just closes the screen.
        if (endPending) {
            finish();
        }
    }
}

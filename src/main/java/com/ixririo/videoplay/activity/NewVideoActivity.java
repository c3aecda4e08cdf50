/*
 * Plays one MediaDTO with a JHVPlayerFragment in fl_container_video and a VideoContentFragment in
 * fl_container_interaction, plus a top bar with back and report buttons. onCreate reads the media
 * from the VIDEO_DTO extra, stops audio playback when an audio component is registered, wires both
 * fragments, records a play statistic and requests the charge list, which onResume requests again
 * each time. A successful fetch stores the list in the shared MvpChargeListUtils and re-applies
 * the media to the player. When the content fragment reports a different media, both fragments are
 * pointed at it. onDestroy empties the shared charge list and records a stop statistic.
 */
package com.ixririo.videoplay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.component.getImpl.ImplerControl;
import com.ixririo.publiccomponent.activity.MVPBaseFragmentActivity;
import com.ixririo.publiccomponent.util.StoryOperateUtils;
import com.ixririo.publiccomponent.video.Utils;
import com.ixririo.publiccomponent.view.StoryReportDialog;
import com.ixririo.videoplay.cleanpalyview.JHVPlayerFragment;
import com.ixririo.videoplay.entity.MvpCharge;
import com.ixririo.videoplay.entity.MvpChargeArg;
import com.ixririo.videoplay.entity.MvpChargeDto;
import com.ixririo.videoplay.entity.MvpChargeId;
import com.ixririo.videoplay.fragment.VideoContentFragment;
import com.ixririo.videoplay.interfaces.IMVPChargeCallBack;
import com.ixririo.videoplay.interfaces.INewsVideoRefreshCallBack;
import com.ixririo.videoplay.net.GetStoryChargeListAPI;
import com.ixririo.videoplay.util.MvpChargeDialogUtils;
import com.ixririo.videoplay.util.MvpChargeListUtils;
import com.ixririo.videoplay.widget.VideoCommendView;
import com.pelmedor.audioplayinterface.constants.MVPAudioPlayConstants;
import com.pelmedor.audioplayinterface.interfaces.IAudioPlayControl;
import com.pelmedor.audioplayinterface.interfaces.IGetAudioPlayControl;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.videoplayinterface.callback.OrientationChangeListener;
import com.pelmedor.videoplayinterface.constants.VideoPlayMode;
import com.pelmedor.videoplayinterface.interfaces.IControllerShowListener;

import java.util.ArrayList;
import java.util.List;

public class NewVideoActivity extends MVPBaseFragmentActivity implements IControllerShowListener,View.OnClickListener,OrientationChangeListener, INewsVideoRefreshCallBack {

    private JHVPlayerFragment pFragment;
    /**
     * Intent extra keys written by startActivity.
     */
    public static final String PLAY_MODE_EXTRA = "PlayModeExtra";
    public static final String VIDEO_DTO = "videoDTO";
    public static final String IS_SERIES_VIDEO="isSeriesVideo";
    private VideoPlayMode mPlayMode = VideoPlayMode.COMBINE;
    private MediaDTO mediaDTO ;

    private FrameLayout mInteraction, mInteractionLand;
    private VideoContentFragment mInteractionFragment,contentFragment;
    private boolean isLand;
    private StoryReportDialog mReportDialog;
    private RelativeLayout rl_video_top;
    private Button btn_video_recommend_jubao,btn_video_recommend_back;
    private FragmentManager manager;

    private IAudioPlayControl audioPlayControl;
    private VideoCommendView vcv_video_comment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_video);
        // Starting with an empty shared list makes the first loadVideoChargeData show its progress
        // dialog (size 0 is at most 1), and no list left over from an earlier video is used.
        MvpChargeListUtils.getInstance().setChargeList(new ArrayList<MvpCharge>());

        // Must be non-null: initView dereferences it without a check.
        mediaDTO = (MediaDTO) getIntent().getSerializableExtra(VIDEO_DTO);
        manager = getSupportFragmentManager();
        // initView must run before setListener, because the buttons are only found inside
        // initView.
        initView(this);
        setListener();
    }

    private void setListener() {
        btn_video_recommend_back.setOnClickListener(this);
        btn_video_recommend_jubao.setOnClickListener(this);
    }

    private void initView(Context context) {
        // The audio component is looked up by name and may be absent, in which case audio is left
        // untouched.
        IGetAudioPlayControl getPlayControl = (IGetAudioPlayControl) ImplerControl.getInstance().getImpl(MVPAudioPlayConstants.MVPAudioPlay, "IGetAudioPlayControl", null);
        if (getPlayControl != null) {
            audioPlayControl = getPlayControl.getControl(this);
            audioPlayControl.stopPlay();
        }
        setModeAndOrientation();

        // The content fragment replaces a restored one (which has lost its media) before findViewById
        // and before the player, and it receives refresh callbacks from this activity through newsVideoRefreshCallBack.
        contentFragment= new VideoContentFragment(mediaDTO);
        contentFragment.setINewsVideoRefreshCallBack(this);
        manager.beginTransaction().replace(R.id.fl_container_interaction, contentFragment).show(contentFragment).commitNow();
        mInteraction = (FrameLayout) findViewById(R.id.fl_container_interaction);
        mInteractionLand = (FrameLayout) findViewById(R.id.fl_container_interaction_land);

        rl_video_top= (RelativeLayout) findViewById(R.id.rl_video_top);
        btn_video_recommend_back= (Button) findViewById(R.id.btn_video_recommend_back);
        btn_video_recommend_jubao= (Button) findViewById(R.id.btn_video_recommend_jubao);

        vcv_video_comment= (VideoCommendView) findViewById(R.id.vcv_video_comment);

        // After recreation the fragment manager may already hold a player in the video container.
        // That player is reused and rebound to the current media, and a new one is added only when
        // none was found, so two players never stack.
        Fragment restoredPlayer = manager.findFragmentById(R.id.fl_container_video);
        pFragment = restoredPlayer instanceof JHVPlayerFragment ? (JHVPlayerFragment) restoredPlayer : new JHVPlayerFragment();
        pFragment.setVideoMedia(mediaDTO);
        pFragment.setVideoUrl(Utils.getMediaPath(mediaDTO.getMediaUrl(),mediaDTO.getMediaFileName()));
        pFragment.setCViewInteractionListener(this);
        pFragment.setOrientationChangeListener(this);
        if (restoredPlayer != pFragment) {
            manager.beginTransaction().add(R.id.fl_container_video, pFragment).show(pFragment).commit();
        }

        // The comment view is linked to the same player instance that is attached to the
        // container.
        vcv_video_comment.setIJHVPlayerFragment(pFragment);

        // Action code 1 is recorded here, and code 2 is recorded in onDestroy and when the media
        // is switched.
        StoryOperateUtils.statisticStoryPlay(mediaDTO.getId(), 1, System.currentTimeMillis(), 0,0);

        // onResume also calls this, so the first resume issues a second charge request.
        loadVideoChargeData();
    }


    @Override
    protected void onDestroy() {
        // Emptied so the next video screen starts with no charge data from this one.
        MvpChargeListUtils.getInstance().setChargeList(new ArrayList<MvpCharge>());
        // 统计视频停止状态
        StoryOperateUtils.statisticStoryPlay(mediaDTO.getId(), 2, System.currentTimeMillis(), 0,0);
        super.onDestroy();
    }

    /**
     * Applies the standard screenOrientation extra only when it is present and differs from the
     * current request; the default 0 is never used because hasExtra is checked first.
     */
    private void setModeAndOrientation() {
        Intent intent = getIntent();
        if (intent.hasExtra("android.intent.extra.screenOrientation")) {
            int orientation = intent.getIntExtra("android.intent.extra.screenOrientation", 0);
            if (orientation != getRequestedOrientation()) {
                setRequestedOrientation(orientation);
            }
        }
    }

    private void cancelNotification() {
        if (audioPlayControl != null) {
            audioPlayControl.stopPlay();
        }
    }

    /**
     * After rotating to landscape with the portrait panel visible, updateScreenViews goes
     * fullscreen, shows the landscape container and hides the portrait one. Once the portrait
     * panel is GONE, the switch is skipped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadVideoChargeData();
        isLand = Utils.isLand(this);
        if (isLand && mInteraction != null && mInteraction.getVisibility() != View.GONE) {
            updateScreenViews();
        }

        // 停止音频播放
        cancelNotification();
    }


    /**
     * A new dialog is built on each call when the media has an id. Otherwise a dialog from an
     * earlier call is shown again, or nothing happens if none exists.
     */
    public void showReportDialog() {
        // The dialog is created for the current media when it has an id.
        if (mediaDTO != null && mediaDTO.getId() != null) {
            mReportDialog = new StoryReportDialog(this, mediaDTO);
        }
        if (mReportDialog != null) {
            mReportDialog.show();
        }
    }

    private void updateScreenViews() {
        setFullscreen(isLand);
        mInteractionLand.setVisibility(isLand ? View.VISIBLE : View.GONE);
        mInteraction.setVisibility(!isLand ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the FLAG_FULLSCREEN bit is set or cleared; other window flags are kept.
     */
    private void setFullscreen(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Opens the player as a non-series video.
     */
    public static void startActivity(Context mContext, MediaDTO story, VideoPlayMode mode) {
        startActivity(mContext, story, mode, false);
    }

    public static void startActivity(Context mContext, MediaDTO story, VideoPlayMode mode, boolean isSeriesVideo) {
        Intent intent = new Intent(mContext, NewVideoActivity.class);
        intent.putExtra(PLAY_MODE_EXTRA, mode);
        intent.putExtra(VIDEO_DTO, story);
        intent.putExtra(IS_SERIES_VIDEO,isSeriesVideo);
        mContext.startActivity(intent);
    }

    /**
     * Every VideoContentFragment that attaches, including a restored one, gets this activity
     * through setDialog. mInteractionFragment tracks the last one attached, which can differ from
     * contentFragment.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (null != fragment && fragment instanceof VideoContentFragment) {
            mInteractionFragment = (VideoContentFragment) fragment;
            mInteractionFragment.setDialog(this);
        }
    }

    /**
     * Back first closes the comment panel, then leaves fullscreen, and only then finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (vcv_video_comment.isShowing()) {
            vcv_video_comment.animDown();
        } else if (pFragment.isFullScreen()) { // 判断是否全屏
            pFragment.quitFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The top bar follows the player controls but stays hidden while the player is fullscreen.
     */
    @Override
    public void onShow() {
        if(!pFragment.isFullScreen()) {
            rl_video_top.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiden() {
        rl_video_top.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.btn_video_recommend_jubao){
            showReportDialog();
        }else if (v.getId()==R.id.btn_video_recommend_back){
            finish();
            // No enter animation; this screen exits with anim_down.
            overridePendingTransition(0,R.anim.anim_down);
        }
    }

    /**
     * Landscape hides the top bar. Returning to portrait does not restore it; the next onShow
     * does.
     */
    @Override
    public void change(boolean isLandscape) {
        if (isLandscape){
            rl_video_top.setVisibility(View.GONE);
        }
    }

    /**
     * Ids are compared with equals, so the current media's id must be non-null. Switching from A
     * to B records a stop for A and a start for B, then rebinds both fragments; a callback with
     * the same id is ignored.
     */
    @Override
    public void newsVideoRefreshCallBack(MediaDTO mediaDto) {
        if (!mediaDTO.getId().equals(mediaDto.getId())){
            StoryOperateUtils.statisticStoryPlay(mediaDTO.getId(), 2, System.currentTimeMillis(), 0,0);
            StoryOperateUtils.statisticStoryPlay(mediaDto.getId(),1, System.currentTimeMillis(),0,0);
            mediaDTO=mediaDto;
            pFragment.setVideoMedia(mediaDTO);
            pFragment.setVideoUrl(Utils.getMediaPath(mediaDTO.getMediaUrl(),mediaDTO.getMediaFileName()));
            contentFragment.refreshData(mediaDTO);
        }
    }

    /**
     * Runs only with media present. The progress dialog appears only when the cached list has at
     * most one entry, so a cached list of 3 refreshes silently.
     */
    public void loadVideoChargeData() {
        if (mediaDTO != null){
            List<MvpCharge> chargeList = MvpChargeListUtils.getInstance().getChargeList();
            if (chargeList == null || chargeList.size() <= 1){
                MvpChargeDialogUtils.showDialogProgress(NewVideoActivity.this, "加载中,请稍后...");
            }
            GetStoryChargeListAPI task = new GetStoryChargeListAPI(getApplicationContext(), new IMVPChargeCallBack<MvpChargeDto>() {
                @Override
                public void success(MvpChargeDto obj) {
                if (NewVideoActivity.this != null){
                    // Non-empty data replaces the shared list, re-applies the current media and
                    // URL to the player, and asks the content fragment to refresh its share UI.
                    // Empty data only hides the dialog and shows a toast.
                    if (obj.getData() != null && obj.getData().size() > 0) {
                        //获取数据成功后关闭进度对话框
                        MvpChargeDialogUtils.hiddenDialogProgress();

                        List<MvpCharge> chargeList = obj.getData();
                        MvpChargeListUtils.getInstance().setChargeList(chargeList);
                        if (pFragment != null && mediaDTO!=null){
                            pFragment.setVideoMedia(mediaDTO);
                            pFragment.setVideoUrl(Utils.getMediaPath(mediaDTO.getMediaUrl(),mediaDTO.getMediaFileName()));
                        }
                        if (contentFragment != null){
                            contentFragment.updateShareUi();
                        }

                    }else {
                        MvpChargeDialogUtils.hiddenDialogProgress();
                        Toast.makeText(NewVideoActivity.this,"暂没获取到视频的收费情况 ",Toast.LENGTH_SHORT).show();
                    }
                }
                }

                @Override
                public void fail(String errMsg) {
                    if (NewVideoActivity.this != null){
                        MvpChargeDialogUtils.hiddenDialogProgress();
                    }
                }
            }){
                @Override
                public MvpChargeArg initRequest() {

                    // The request combines the app id, the current media's category id and the
                    // current user id.
                    MvpChargeArg arg = new MvpChargeArg(
                            new MvpChargeId(AppSystem.getInstance().getAppId(),
                                    mediaDTO.getCategoryId(),
                                    ContextDTO.getCurrentUserId()));
                    return arg;
                }
            };
            // Queued on JHTaskExecutor; this method returns without waiting for the result.
            JHTaskExecutor.getInstance().addTask(task);
        }
    }
}

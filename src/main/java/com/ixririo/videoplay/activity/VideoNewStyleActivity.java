/*
 * Hosts video playback with an interaction panel: onCreate reads the play mode, orientation and
 * media DTO from the intent, then adds a player fragment and, except in DOWNLOAD mode, an
 * interaction fragment, which onAttachFragment captures and wires together through callbacks. On
 * rotation the interaction fragment's view moves between a portrait and a landscape container, and
 * the window's fullscreen flag follows. Each onResume starts a chain: it fetches the category's
 * charge list, then for a logged-in user the user's group ids (cached per user for about an hour)
 * and the VIP group list, stores whether the category is VIP, and only after that tells the player
 * to play. Training videos also start a location lookup whose result is written back into the
 * intent.
 */
package com.ixririo.videoplay.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.authoritycomponent.placer.PlacerAuthority;
import com.jh.authoritycomponent.placer.task.GetUserGroupDataTask;
import com.jh.authoritycomponent.placer.util.GetOrgAndCreatorUtils;
import com.jh.authoritycomponentinterface.IGetAuthority;
import com.jh.authoritycomponentinterface.callback.IGetUserGroupDataCallback;
import com.jh.authoritycomponentinterface.dto.ReturnAppGroupDTO;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginAppTypeCallBack;
import com.jh.common.login.SharedPreferencesUtil;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.component.getImpl.ImplerControl;
import com.ixririo.publiccomponent.activity.MVPBaseFragmentActivity;
import com.ixririo.publiccomponent.video.Logger;
import com.ixririo.publiccomponent.video.Utils;
import com.ixririo.videoplay.entity.MvpCharge;
import com.ixririo.videoplay.entity.MvpChargeArg;
import com.ixririo.videoplay.entity.MvpChargeDto;
import com.ixririo.videoplay.entity.MvpChargeId;
import com.ixririo.videoplay.entity.MvpVipListRequest;
import com.ixririo.videoplay.entity.MvpVipRequest;
import com.ixririo.videoplay.fragment.VideoInteractionNewStyleFragment;
import com.ixririo.videoplay.fragment.VideoPlayerFragment;
import com.ixririo.videoplay.interfaces.ILocationResultCallBack;
import com.ixririo.videoplay.interfaces.IVideoInteractionHost;
import com.ixririo.videoplay.interfaces.IMVPChargeCallBack;
import com.ixririo.videoplay.net.GetStoryChargeListAPI;
import com.ixririo.videoplay.net.GetStoryVIPListAPI;
import com.ixririo.videoplay.util.AuthorityGroupIdsUtils;
import com.ixririo.videoplay.util.GetLocationUtils;
import com.ixririo.videoplay.util.MvpChargeDialogUtils;
import com.ixririo.videoplay.util.MvpChargeListUtils;
import com.ixririo.videoplay.util.ShareMvpPreferenceUtils;
import com.ixririo.videoplay.widget.VideoView;
import com.pelmedor.audioplayinterface.constants.MVPAudioPlayConstants;
import com.pelmedor.audioplayinterface.interfaces.IAudioPlayControl;
import com.pelmedor.audioplayinterface.interfaces.IGetAudioPlayControl;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.videoplayinterface.callback.OnUpdateUIListener;
import com.pelmedor.videoplayinterface.constants.VideoPlayMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 新风格视频播放页面
 */
public class VideoNewStyleActivity extends MVPBaseFragmentActivity implements
        LoginCallback, ILocationResultCallBack, IVideoInteractionHost {
    /**
     * Intent extra keys; only PLAY_MODE_EXTRA and VIDEO_DTO are read back in this class, and the
     * startActivity overloads below write all four.
     */
    public static final String PLAY_MODE_EXTRA = "PlayModeExtra"; // 模式
    public static final String VIDEO_DTO = "videoDTO";
    public static final String IS_SERIES_VIDEO = "isSeriesVideo"; // 存在合集
    public static final String IS_CATEGORY_VIP = "isCategoryVip"; // 是否为会员分类

    /**
     * -1 is MATCH_PARENT, so the moved interaction view fills whichever container receives it.
     */
    private final ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(-1, -1);

    /**
     * Both fragment references are set only in onAttachFragment, so they stay null until the
     * fragment manager attaches the fragments, including after a restore.
     */
    private VideoPlayerFragment mPlayerFragment; //视频播放器
    private VideoInteractionNewStyleFragment mInteractionFragment;
    private FrameLayout mInteraction;
    private FrameLayout mInteractionLand;

    /**
     * Default mode when the intent carries no PLAY_MODE_EXTRA; setModeAndOrientation may replace
     * it.
     */
    private VideoPlayMode mPlayMode = VideoPlayMode.COMBINE;
    /**
     * Refreshed from Utils.isLand in onConfigurationChanged and onResume, and read by
     * updateScreenViews to pick the visible container.
     */
    private boolean isLand = false;
    /**
     * Obtained in onCreate only if the audio component is available; used to stop audio so it
     * doesn't play over the video.
     */
    private IAudioPlayControl audioPlayControl; //通知栏控制类
    /**
     * Created only for training videos (store id and study schedule both set), and at most once
     * thanks to the null check in checkTrainingInit.
     */
    private GetLocationUtils getLocationUtils;//设置地址

    /**
     * 来源
     */
    private int comeFrom = 0;
    private IGetAuthority mIGetAuthority;

    /**
     * Group lookup task started by getAuthoritys on concurrenceExcutor.
     */
    private GetUserGroupDataTask mUserGroupDataTask;
    private ConcurrenceExcutor concurrenceExcutor;

    /**
     * Set from the intent only when onCreate runs without saved state; while it is null,
     * loadVideoChargeData and the name update in onAttachFragment do nothing.
     */
    public MediaDTO extra;

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment != null) {
            if (fragment instanceof VideoPlayerFragment) {
                mPlayerFragment = (VideoPlayerFragment) fragment;
                // The player asks this callback whether its controller should stay visible;
                // without an interaction fragment the answer is false.
                mPlayerFragment.setOnControllerTouchShow(new VideoView.OnControllerTouchShow() {
                    @Override
                    public boolean onControllerShow() {
                        if (mInteractionFragment == null) {
                            return false;
                        } else {
                            return mInteractionFragment.checkControllerInsistent();
                        }
                    }
                });
                // Player UI events are forwarded to the interaction fragment through the private
                // *ForActivity methods below.
                mPlayerFragment.setOnUpdateUIListener(new OnUpdateUIListener() {
                    @Override
                    public void updateInteractionView() {
                        updateInteractionViewForActivity();
                    }

                    @Override
                    public void updateInteractionContent(boolean isShow) {
                        updateInteractionContentForActivity(isShow);
                    }

                    @Override
                    public void notifyDataChanged() {
                        notifyDataChangedForActivity();
                    }
                });
            } else if (fragment instanceof VideoInteractionNewStyleFragment) {
                mInteractionFragment = (VideoInteractionNewStyleFragment) fragment;
                // Gives the interaction fragment this activity as its IVideoInteractionHost-style
                // host.
                mInteractionFragment.setDialog(this);
            }
        }

        // Runs on every attach, so the title and text are pushed once the interaction fragment
        // exists, whichever fragment attaches last.
        MediaDTO story = extra;
        if (story != null && mInteractionFragment != null) {
            mInteractionFragment.updatePlayerName(story.getName(), story.getText());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // Executor used only for the user group lookup in getAuthoritys; the charge and VIP
        // requests go through JHTaskExecutor instead.
        concurrenceExcutor = new ConcurrenceExcutor(5);
        // Registers this activity for login events so login and loginCancel can close it.
        LoginReceiver.registerCallBack(this, this);
        mIGetAuthority = (IGetAuthority) ImplerControl.getInstance().
                getImpl("authority", "IGetAuthority", null);
        //清除在别的页面数据
        MvpChargeListUtils.getInstance().setChargeList(new ArrayList<MvpCharge>());
        IGetAudioPlayControl getPlayControl = (IGetAudioPlayControl) ImplerControl.getInstance()
                .getImpl(MVPAudioPlayConstants.MVPAudioPlay, "IGetAudioPlayControl", null);
        if (getPlayControl != null) {
            audioPlayControl = getPlayControl.getControl(this);
            // Stops notification-bar audio before the video starts; cancelNotification repeats
            // this on every resume.
            audioPlayControl.stopPlay(); //暂停播放
        }
        // Must run before the fragments are created, since the DOWNLOAD check and setVideoPlayMode
        // below both read mPlayMode.
        setModeAndOrientation();
        //定位
        checkTrainingInit();

        // Read only by onBackPressed.
        comeFrom = getIntent().getIntExtra("comFrom", 0);

        mInteraction = (FrameLayout) findViewById(R.id.fl_container_interaction);
        mInteractionLand = (FrameLayout) findViewById(R.id.fl_container_interaction_land);

        // On a restore the fragment manager re-adds the saved fragments itself, so adding them
        // here again would create duplicates.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            // DOWNLOAD mode gets no interaction fragment, so mInteractionFragment stays null and
            // every interaction update below is skipped.
            if (VideoPlayMode.DOWNLOAD != mPlayMode) {
                ft.add(R.id.fl_container_interaction, new VideoInteractionNewStyleFragment());
            }
            // commit is asynchronous, so the fragment's view is not yet in the container when
            // onCreate returns.
            ft.commit();

            VideoPlayerFragment pFragment = new VideoPlayerFragment();
            //设置模式
            pFragment.setVideoPlayMode(getPlayMode());
            // The same DTO is kept in extra so the charge and VIP requests can use its category
            // id.
            if (getIntent() != null && getIntent().hasExtra(VIDEO_DTO)) {
                this.extra = (MediaDTO) getIntent().getSerializableExtra(VIDEO_DTO);
                pFragment.setMediaDTO(this.extra);
            }
            fm = getSupportFragmentManager();
            ft = fm.beginTransaction();
            ft.add(R.id.fl_container_video, pFragment);
            ft.commit();
        }
        // A second call is harmless: the location lookup is guarded by the null check, and the
        // intent extras are simply overwritten with the same values.
        checkTrainingInit();
    }


    /**
     * 培训相关
     */
    private void checkTrainingInit() {
        // A video counts as training only when both store id and study schedule are non-empty; for
        // any other video this method does nothing.
        MediaDTO mediaDTO = (MediaDTO) getIntent().getSerializableExtra(VIDEO_DTO);
        if (mediaDTO != null && !TextUtils.isEmpty(mediaDTO.getStoreId()) &&
                !TextUtils.isEmpty(mediaDTO.getStudySchedule())) {
            if (getLocationUtils == null) {
                // The activity receives the result through success, fail or timeOut; onDestroy
                // unregisters the listener.
                getLocationUtils = new GetLocationUtils(this);
                getLocationUtils.setLocationResultCallBack(this);
                getLocationUtils.getLocation();
            }
            // Store id and estimated seconds are copied onto this activity's intent so they can be
            // read from it alongside the address that success adds later.
            getIntent().putExtra("storeId", mediaDTO.getStoreId());
            getIntent().putExtra("EstimateSec", mediaDTO.getEstimateSec());
        }
    }

    /**
     * 取消通知栏
     */
    private void cancelNotification() {
        // Called from onResume, so audio started while the activity was paused is stopped again on
        // return.
        if (audioPlayControl != null) {
            audioPlayControl.stopPlay();
        }
    }


    /**
     * 设置模式和方向
     */
    private void setModeAndOrientation() {
        Intent intent = getIntent();

        if (intent.hasExtra(PLAY_MODE_EXTRA)) {
            mPlayMode = (VideoPlayMode) intent.getSerializableExtra(PLAY_MODE_EXTRA);
        }

        // DOWNLOAD mode is always forced to landscape; any other mode honours an explicit
        // orientation extra, defaulting to 0 if the key is present but not an int.
        if (mPlayMode == VideoPlayMode.DOWNLOAD) {
            // Requesting only when different avoids setting the same orientation again.
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            if (intent.hasExtra("android.intent.extra.screenOrientation")) {
                int orientation = intent.getIntExtra("android.intent.extra.screenOrientation", 0);
                if (orientation != getRequestedOrientation()) {
                    setRequestedOrientation(orientation);
                }
            }
        }
    }

    /**
     * 获取当前模式
     *
     * @return 当前模式
     */
    public VideoPlayMode getPlayMode() {
        return mPlayMode;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Any configuration change re-checks orientation and re-places the interaction view.
        isLand = Utils.isLand(this);
        updateScreenViews();
    }

    /**
     * 更新屏幕
     */
    private void updateScreenViews() {
        // Fullscreen is on exactly in landscape.
        setFullscreen(isLand);
        if (mInteractionFragment != null) {
            View contentView = mInteractionFragment.getView();
            // The fragment has one view and a view can have only one parent, so the old container
            // is emptied before adding; the child-count checks make the move happen only when the
            // target container is still empty.
            if (isLand && mInteractionLand.getChildCount() == 0) {
                mInteraction.removeAllViews();
                mInteractionLand.addView(contentView, mParams);
                contentView.setVisibility(View.VISIBLE);
                // Lets the interaction fragment restyle itself for the container it now sits in.
                mInteractionFragment.updateStyle();
            } else if (!isLand && mInteraction.getChildCount() == 0) {
                mInteractionLand.removeAllViews();
                mInteraction.addView(contentView, mParams);
                contentView.setVisibility(View.VISIBLE);
                mInteractionFragment.updateStyle();
            }
        }

        // Exactly one container is visible: landscape shows mInteractionLand, portrait shows
        // mInteraction.
        mInteractionLand.setVisibility((isLand) ? View.VISIBLE : View.GONE);
        mInteraction.setVisibility((!isLand) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so charge and VIP status are fetched again each time the user
        // returns, for example after logging in.
        loadVideoChargeData();

        isLand = Utils.isLand(this);
        // Landscape with the portrait container still visible means the views were not yet
        // switched, so they are synced here; in portrait nothing is changed.
        if (isLand && mInteraction != null && mInteraction.getVisibility() != View.GONE) {
            updateScreenViews();
        }
        cancelNotification();
    }

    /**
     * 设置全屏
     *
     * @param on 是否全屏切换
     */
    private void setFullscreen(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            // Sets or clears only the FLAG_FULLSCREEN bit, leaving the other window flags as they
            // were.
            winParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        win.setAttributes(winParams);
    }

    /**
     * 是否水平播放
     *
     * @return 水平播放返回true
     */
    public boolean isLandscape() {
        return isLand;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.d("Tag", "onKeyDown:" + keyCode);
        // The player fragment handles the key first; the default activity handling runs only if
        // the player is missing or returns false.
        return (notNull() && mPlayerFragment.onKeyDown(keyCode, event))
                || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return (notNull() && mPlayerFragment.onKeyUp(keyCode, event))
                || super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        Logger.td("back: " + this.getClass().getName());
        // If the player consumes back, the activity stays open.
        if (notNull() && mPlayerFragment.onBackPressed()) {
            return;
        }
        if (comeFrom == 1) {
        }
        // finish is called before super.onBackPressed, so the activity closes even if the default
        // back handling does nothing.
        finish();
        super.onBackPressed();

    }

    private boolean notNull() {
        return mPlayerFragment != null;
    }

    /**
     * 更新互动界面内容
     */
    private void updateInteractionContentForActivity(boolean isShows) {
        // Forwards the player's show/hide request for interaction content to the fragment, if it
        // exists.
        Logger.td("VideoNewStyleActivity:" + isShows);
        if (mInteractionFragment != null) {
            mInteractionFragment.updateContent(isShows);
        }
    }

    /**
     * 隐藏播放控制栏
     */
    public void hideMediaController() {
        Logger.d("Tang", "VideoNewStyleActivity.hideMediaController");
        // Does nothing until the player fragment and its video player both exist.
        if (mPlayerFragment != null) {
            JHVideoPlayer videoPlayer = mPlayerFragment.getVideoPlayer();
            if (videoPlayer != null) {
                videoPlayer.showController(false);
            }
        }
    }

    /**
     * 启动Activity
     *
     * @param mContext 内容
     * @param story    DTO
     * @param mode     模式
     */
    public static void startActivity(final Context mContext, MediaDTO story, VideoPlayMode mode) {
        // Same as the four-argument form with isSeriesVideo false; IS_CATEGORY_VIP is only written
        // by the five-argument overload.
        startActivity(mContext, story, mode, false);
    }

    /**
     * 启动Activity
     *
     * @param mContext       内容
     * @param story          实体类DTO
     * @param mode           模式
     * @param isSeriesVideo  是否有合集
     */
    public static void startActivity(final Context mContext, MediaDTO story, VideoPlayMode mode,
                                     boolean isSeriesVideo) {
        Intent intent = new Intent(mContext, VideoNewStyleActivity.class);
        intent.putExtra(PLAY_MODE_EXTRA, mode);
        intent.putExtra(VIDEO_DTO, story);
        intent.putExtra(IS_SERIES_VIDEO, isSeriesVideo);
        mContext.startActivity(intent);
    }

    public static void startActivity(final Context mContext, MediaDTO story, VideoPlayMode mode,
                                     boolean isSeriesVideo, boolean isCategoryVip) {
        Intent intent = new Intent(mContext, VideoNewStyleActivity.class);
        intent.putExtra(PLAY_MODE_EXTRA, mode);
        intent.putExtra(VIDEO_DTO, story);
        intent.putExtra(IS_SERIES_VIDEO, isSeriesVideo);
        intent.putExtra(IS_CATEGORY_VIP, isCategoryVip);
        mContext.startActivity(intent);
    }

    /**
     * 更新互动视频的内容
     */
    private void updateInteractionViewForActivity() {
        // Refreshes counts, review region and content, then the title from the player's current
        // story, which can differ from extra once another series item is playing.
        if (mInteractionFragment != null) {
            mInteractionFragment.updateNumView();
            mInteractionFragment.updateReviewRegion();
            mInteractionFragment.updateContentView();
            if (mPlayerFragment != null) {
                JHVideoPlayer videoPlayer = mPlayerFragment.getVideoPlayer();
                if (videoPlayer != null) {
                    mInteractionFragment.updatePlayerName(videoPlayer.getStory().getName(), videoPlayer.getStory().getText());
                }
            }
        }

    }

    /**
     * 获取故事
     *
     * @return 实体类
     */
    public MediaDTO getStory() {
        // Prefers the story the player is showing and falls back to the launching DTO before the
        // player fragment attaches.
        return (mPlayerFragment != null) ? mPlayerFragment.getStory() :
                (MediaDTO) getIntent().getSerializableExtra(VIDEO_DTO);
    }

    private void notifyDataChangedForActivity() {
        // The series list comes from the player and goes to the interaction panel, so both
        // fragments are needed.
        if (mInteractionFragment == null || mPlayerFragment == null) {
            return;
        }
        mInteractionFragment.updateSeries(mPlayerFragment.getStoryIdList());
    }

    /**
     * This method and the three below call the player fragment directly, so they must only be used
     * after it has attached.
     */
    public int getDefinition() {
        return mPlayerFragment.getDefinition();
    }

    public void playSeries(String videoId) {
        mPlayerFragment.playSeries(videoId);
    }

    public boolean isAdPlaying() {
        return mPlayerFragment.isAdPlaying();
    }

    public void dismissControllerDelayed() {
        mPlayerFragment.dismissControllerDelayed();
    }

    @Override
    protected void onDestroy() {
        //清除收费列表
        MvpChargeListUtils.getInstance().setChargeList(new ArrayList<MvpCharge>());
        //移除定位
        MediaDTO mediaDTO = (MediaDTO) getIntent().getSerializableExtra(VIDEO_DTO);
        // The location listener of a training video is unregistered whether or not an address arrived.
        // success() stores the address only when it is non-empty.
        if (mediaDTO != null && !TextUtils.isEmpty(mediaDTO.getStoreId())
                && !TextUtils.isEmpty(mediaDTO.getStudySchedule())) {
            if (getLocationUtils != null) {
                getLocationUtils.unRegister();
            }
        }
        super.onDestroy();
    }

    /**
     * 获取视频收费相关信息
     * 登录用户再根据所在用户组判断视频分类是否为会员
     */
    public void loadVideoChargeData() {
        // Fetches the category's charge list first; the VIP checks in turnToNext run only after a
        // non-empty list has arrived.
        if (extra != null) {
            try {
                // getMinute holds minutes since the epoch from the last group fetch; cached groups
                // are dropped once more than 60 minutes have passed, e.g. stored 1000 and now 1061
                // clears them, now 1060 keeps them.
                if (AuthorityGroupIdsUtils.getInstance().getMinute() > 0 && (System.currentTimeMillis() / 1000 / 60 -
                        AuthorityGroupIdsUtils.getInstance().getMinute() > 60)) {
                    AuthorityGroupIdsUtils.getInstance().clearGroupIds();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ILoginService.getIntance().isUserLogin()) {
                // Cached groups belong to the user stored with them; a different logged-in user
                // forces a fresh group fetch.
                if (!ContextDTO.getCurrentUserId().equals(AuthorityGroupIdsUtils.getInstance()
                        .getUserId())) {
                    AuthorityGroupIdsUtils.getInstance().clearGroupIds();
                }
            }
            // Resets the saved VIP flag for this category to an empty string, which stays in place
            // unless getVipList later saves "true" or "false".
            ShareMvpPreferenceUtils.getInstance().savePlayerUserVip(extra.getCategoryId(), "");//清空vip
            //显示加载框
            MvpChargeDialogUtils.showDialogProgress(this, "加载中,请稍后...");
            GetStoryChargeListAPI task = new GetStoryChargeListAPI(getApplicationContext(), new IMVPChargeCallBack<MvpChargeDto>() {
                @Override
                public void success(MvpChargeDto obj) {
                    if (getContext() != null) {
                        // Only a non-empty list continues; an empty one stops here with a toast
                        // and playback is not started on this path.
                        if (obj.getData() != null && obj.getData().size() > 0) {
                            List<MvpCharge> mvpChargesList = obj.getData();
                            MvpChargeListUtils.getInstance().setChargeList(mvpChargesList);
                            turnToNext();
                        } else {
                            MvpChargeDialogUtils.hiddenDialogProgress();
                            showToast("暂没获取到视频的收费情况 ");
                        }
                    }
                }

                @Override
                public void fail(String errMsg) {
                    if (getContext() != null) {
                        MvpChargeDialogUtils.hiddenDialogProgress();
                    }
                }
            }) {
                @Override
                public MvpChargeArg initRequest() {
                    // The request is keyed by app id, the video's category id and the current user
                    // id.
                    return new MvpChargeArg(new MvpChargeId(AppSystem.getInstance().getAppId(), extra.getCategoryId(),
                            ContextDTO.getCurrentUserId()));
                }
            };

            JHTaskExecutor.getInstance().addTask(task);
        }
    }

    private Context getContext() {
        return VideoNewStyleActivity.this;
    }

    /**
     * Starts playback, then refreshes the series list and selected item in the interaction panel;
     * the end point of every successful path of the charge/VIP chain.
     */
    private void updateToPlayUi() {
        if (mPlayerFragment != null) {
            mPlayerFragment.playAndUpdateUi();
        }
        if (mInteractionFragment != null && mPlayerFragment != null) {
            mInteractionFragment.updateSeries(mPlayerFragment.getStoryIdList());
            mInteractionFragment.updateSelectVideo();
        }
    }


    /**
     * 判断用户是否登录，登录后按用户分组获取VIP权限，否则直接播放
     */
    private void turnToNext() {
        // A logged-in user needs the VIP check, fetching groups first when none are cached; an
        // anonymous user plays straight away.
        if (ILoginService.getIntance().isUserLogin()) {
            if (AuthorityGroupIdsUtils.getInstance().getGroupIds().size() < 1) {
                getLoginUserAuthority(extra);
            } else {
                getVipList(AuthorityGroupIdsUtils.getInstance().getGroupIds(), extra);
            }
        } else {
            MvpChargeDialogUtils.hiddenDialogProgress();
            updateToPlayUi();
        }
    }

    /**
     * Identity and org values come from shared preferences; identity -1 means none are stored, so
     * they are fetched asynchronously and the same getAuthoritys call follows in the callback.
     */
    private void getLoginUserAuthority(final MediaDTO extra) {
        if (getContext() != null) {
            SharedPreferences spUtil = AppSystem.getInstance().getContext().getSharedPreferences(SharedPreferencesUtil.IDENTITY,
                    Context.MODE_PRIVATE);
            int mIdentity = spUtil.getInt("identity", -1);
            String orgId = spUtil.getString("orgId", "00000000-0000-0000-0000-000000000000");
            String orgCreatorId = spUtil.getString("orgCreatroId", "");
            if (mIdentity == -1) {
                GetOrgAndCreatorUtils.getInstance().getOrgAndCreator(new LoginAppTypeCallBack() {
                    @Override
                    public void apptype(int identity, String orgId, String orgCreatorId) {
                        getAuthoritys(identity, orgId, orgCreatorId);
                    }
                });
            } else {
                getAuthoritys(mIdentity, orgId, orgCreatorId);
            }
        }

    }

    /**
     * Fetches the user's groups and, on success, caches them with the current minute and user id,
     * which are the three values loadVideoChargeData checks for expiry and user change.
     */
    private void getAuthoritys(int mIdentity, String orgId, String orgCreatorId) {
        mUserGroupDataTask = new GetUserGroupDataTask(mIdentity, orgId, orgCreatorId);
        mUserGroupDataTask.setCallback(new IGetUserGroupDataCallback<ReturnAppGroupDTO>() {
            @Override
            public void onSucess(List<ReturnAppGroupDTO> returnAppGroupDTOs) {
                synchronized (VideoNewStyleActivity.class) {
                    AuthorityGroupIdsUtils.getInstance().setGroupIds(returnAppGroupDTOs);
                    AuthorityGroupIdsUtils.getInstance().setMinute(System.currentTimeMillis() / 1000 / 60);
                    AuthorityGroupIdsUtils.getInstance().setUserId(ContextDTO.getCurrentUserId());
                    getVipList(returnAppGroupDTOs, extra);
                }
            }

            @Override
            public void onFail() {
                synchronized (PlacerAuthority.class) {
                    MvpChargeDialogUtils.hiddenDialogProgress();
                    // On failure the chain ends with a toast and no playback.
                    showToast("获取用户分组信息失败");
                }
            }
        });
        concurrenceExcutor.addTask(mUserGroupDataTask);
    }

    /**
     * 获取视频的VIP用户组数据
     */
    private void getVipList(List<ReturnAppGroupDTO> listGroupId, final MediaDTO extra) {
        if (getContext() != null) {
            // Converts the group DTOs to their id strings, which are sent in the VIP list request.
            final List<String> groupIds = new ArrayList<String>();
            if (listGroupId != null && listGroupId.size() >= 0) {
                for (int i = 0; i < listGroupId.size(); i++) {
                    groupIds.add(listGroupId.get(i).getId());
                }
            } else {
                updateToPlayUi();
            }

            GetStoryVIPListAPI task = new GetStoryVIPListAPI(getContext(), new IMVPChargeCallBack<GetStoryVIPListAPI.MvpListDto>() {
                @Override
                public void success(GetStoryVIPListAPI.MvpListDto obj) {
                    MvpChargeDialogUtils.hiddenDialogProgress();
                    if (getContext() == null) {
                        return;
                    }
                    // Returned ids are compared with the category id; null data ends the chain
                    // with a toast and no playback.
                    if (obj.getData() != null) {
                        MvpChargeDialogUtils.hiddenDialogProgress();
                        List<String> vipListGroupIds = obj.getData();
                        //保存该分类是否为VIP
                        ShareMvpPreferenceUtils.getInstance().savePlayerUserVip(extra.getCategoryId(), isCategoryVip(vipListGroupIds, extra));
                        updateToPlayUi();
                    } else {
                        MvpChargeDialogUtils.hiddenDialogProgress();
                        showToast("获取视频分类VIP失败,请稍后再试");
                    }
                }

                @Override
                public void fail(String errMsg) {
                    // The server's error message is shown and the chain ends without playback.
                    showToast(errMsg);
                    MvpChargeDialogUtils.hiddenDialogProgress();
                }
            }) {
                @Override
                public MvpVipListRequest initRequest() {
                    // The request carries the group ids, app id, the constant "2", the user id and
                    // the login state.
                    MvpVipRequest mvpVipRequest = new MvpVipRequest(groupIds, AppSystem.getInstance().getAppId(),
                            "2", ContextDTO.getCurrentUserId(), ILoginService.getIntance().isUserLogin());
                    return new MvpVipListRequest(mvpVipRequest);
                }
            };

            JHTaskExecutor.getInstance().addTask(task);
        }
    }

    /**
     * 判断是否Vip分类
     */
    private String isCategoryVip(List<String> vipListGroupIds, MediaDTO extra) {
        // Returns a string, not a boolean: "true" if any returned id equals the category id,
        // otherwise "false"; e.g. ids ["a","b"] with category "b" give "true", an empty list gives
        // "false".
        String isCategoryVip = "false";
        for (String vipGroupId : vipListGroupIds) {
            if (vipGroupId.equals(extra.getCategoryId())) {
                isCategoryVip = "true";
                break;
            }
        }
        return isCategoryVip;
    }

    /**
     * toast
     */
    private void showToast(String toast) {
        // Short toast shown in this activity.
        if (getContext() != null) {
            Toast.makeText(getContext(), toast, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void logout(String userID) {

    }

    @Override
    public void login(String userID, boolean isAnonymousLogin) {
        // An anonymous login closes the player.
        if (isAnonymousLogin || VideoNewStyleActivity.this == null) {
            finish();
        }
    }

    @Override
    public void loginCancel() {
        // Cancelling login also closes the player.
        finish();
    }

    @Override
    public void success(String address) {
        // Stores a non-empty address on the intent next to storeId and EstimateSec; an empty
        // result leaves any earlier value as it was.
        if (!TextUtils.isEmpty(address)) {
            getIntent().putExtra("address", address);
        }
    }

    /**
     * A failed or timed-out lookup adds no address extra.
     */
    @Override
    public void fail() {

    }

    @Override
    public void timeOut() {

    }
}

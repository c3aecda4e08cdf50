/*
 * Hosts the video playback screen: a player fragment in the video container and, except in
 * DOWNLOAD mode, an interaction fragment whose view moves between a portrait and a landscape
 * container as the orientation changes. onCreate stops any audio playback from the audio
 * component, reads the play mode and orientation from the intent, and adds the fragments only on a
 * fresh start. onAttachFragment keeps references to both fragments as they attach and wires the
 * player's callbacks, so UI updates from the player reach the interaction fragment through the
 * activity. Key handling, back handling and several queries are passed on to the player fragment.
 */
package com.ixririo.videoplay.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.jh.component.getImpl.ImplerControl;
import com.ixririo.publiccomponent.activity.MVPBaseFragmentActivity;
import com.ixririo.publiccomponent.video.Logger;
import com.ixririo.publiccomponent.video.Utils;
import com.ixririo.videoplay.fragment.VideoInteractionFragment;
import com.ixririo.videoplay.interfaces.IVideoInteractionHost;
import com.ixririo.videoplay.fragment.VideoPlayerFragment;
import com.ixririo.videoplay.widget.VideoView;
import com.pelmedor.audioplayinterface.constants.MVPAudioPlayConstants;
import com.pelmedor.audioplayinterface.interfaces.IAudioPlayControl;
import com.pelmedor.audioplayinterface.interfaces.IGetAudioPlayControl;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.videoplayinterface.callback.OnUpdateUIListener;
import com.pelmedor.videoplayinterface.constants.VideoPlayMode;

public class VideoActivity extends MVPBaseFragmentActivity implements IVideoInteractionHost {
    /**
     * Intent extra keys written by startActivity; the mode and DTO keys are read back by this
     * activity.
     */
    public final static String PLAY_MODE_EXTRA = "PlayModeExtra";
    public final static String VIDEO_DTO = "videoDTO";
    public final static String IS_SERIES_VIDEO = "isSeriesVideo";
    /**
     * One shared match-parent params object, used whichever container receives the interaction
     * view.
     */
    private final ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private VideoPlayerFragment mPlayerFragment;
    private VideoInteractionFragment mInteractionFragment;
    private FrameLayout mInteraction;
    private FrameLayout mInteractionLand;
    /**
     * Recomputed with Utils.isLand in onConfigurationChanged and onResume; updateScreenViews
     * relies on it being current.
     */
    private boolean isLand = false;
    /**
     * Stays COMBINE when the intent carries no PLAY_MODE_EXTRA.
     */
    private VideoPlayMode mPlayMode = VideoPlayMode.COMBINE;
    /**
     * Read from the intent extra "comFrom", defaulting to 0.
     */
    private int comeFrom = 0;
    /**
     * Stays null when no IGetAudioPlayControl implementation is found, in which case every
     * stopPlay call is skipped.
     */
    private IAudioPlayControl audioPlayControl;

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment != null) {
            if (fragment instanceof VideoPlayerFragment) {
                mPlayerFragment = (VideoPlayerFragment) fragment;
                mPlayerFragment.setOnControllerTouchShow(new VideoView.OnControllerTouchShow() {
                    @Override
                    public boolean onControllerShow() {
                        // Reports false until an interaction fragment has attached, which never
                        // happens in DOWNLOAD mode.
                        return mInteractionFragment == null ? false : mInteractionFragment.checkControllerInsistent();
                    }
                });
                // Each callback goes to a private activity method, and each of those null-checks
                // the interaction fragment.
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
            } else if (fragment instanceof VideoInteractionFragment) {
                mInteractionFragment = (VideoInteractionFragment) fragment;
                // Hands this activity, an IVideoInteractionHost, to the interaction fragment
                // through setDialog.
                mInteractionFragment.setDialog(this);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // Looks the audio control up by component and interface name; the result may be null.
        IGetAudioPlayControl getPlayControl = (IGetAudioPlayControl) ImplerControl.getInstance().getImpl(MVPAudioPlayConstants.MVPAudioPlay, "IGetAudioPlayControl", null);
        if (getPlayControl != null) {
            audioPlayControl = getPlayControl.getControl(this);
            // Stops audio from the audio component before the video screen takes over.
            audioPlayControl.stopPlay();
        }
        // Must run before the fragments are built, because the player fragment gets getPlayMode()
        // and the DOWNLOAD check below reads mPlayMode.
        setModeAndOrientation();
        comeFrom = getIntent().getIntExtra("comFrom", 0);
        mInteraction = (FrameLayout) findViewById(R.id.fl_container_interaction);
        mInteractionLand = (FrameLayout) findViewById(R.id.fl_container_interaction_land);
        // Only on a fresh start; after recreation the fragment manager restores both fragments,
        // and adding them again would duplicate them.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            VideoPlayerFragment pFragment = new VideoPlayerFragment();
            pFragment.setVideoPlayMode(getPlayMode());
            if (getIntent() != null && getIntent().hasExtra(VIDEO_DTO)) {
                // Without this extra the player fragment is added with no MediaDTO set.
                pFragment.setMediaDTO((MediaDTO) getIntent().getSerializableExtra(VIDEO_DTO));
            }
            transaction.add(R.id.fl_container_video, pFragment);
            // 下载模式不显示交互区
            if (VideoPlayMode.DOWNLOAD != mPlayMode) {
                transaction.add(R.id.fl_container_interaction, new VideoInteractionFragment());
            }
            transaction.commit();
        }
    }

    /**
     * Called from onResume, so audio is stopped again each time the screen returns to the
     * foreground.
     */
    private void cancelNotification() {
        if (audioPlayControl != null) {
            audioPlayControl.stopPlay();
        }
    }

    /**
     * DOWNLOAD mode always forces landscape. Other modes take the orientation from the
     * "android.intent.extra.screenOrientation" extra, but only when it is present. In both cases
     * the orientation is requested only when it differs from the current request.
     */
    private void setModeAndOrientation() {
        Intent intent = getIntent();
        if (intent.hasExtra(PLAY_MODE_EXTRA)) {
            mPlayMode = (VideoPlayMode) intent.getSerializableExtra(PLAY_MODE_EXTRA);
        }
        if (mPlayMode == VideoPlayMode.DOWNLOAD) {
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

    public VideoPlayMode getPlayMode() {
        return mPlayMode;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        isLand = Utils.isLand(this);
        updateScreenViews();
    }

    /**
     * Moves the interaction view into the container for the current orientation. The
     * empty-container checks make the move happen once per orientation. For example, on turning to
     * landscape the empty landscape container takes the view. A second call while still landscape
     * finds a child there and skips the move, but still updates fullscreen and visibility.
     */
    private void updateScreenViews() {
        setFullscreen(isLand);
        if (mInteractionFragment != null) {
            View contentView = mInteractionFragment.getView();
            if (isLand && mInteractionLand.getChildCount() == 0) {
                // Clearing the old container first detaches the view; addView throws if the view
                // still has a parent.
                mInteraction.removeAllViews();
                mInteractionLand.addView(contentView, mParams);
                contentView.setVisibility(View.VISIBLE);
                // Restyles the interaction view after it moves to its new container.
                mInteractionFragment.updateStyle();
            } else if (!isLand && mInteraction.getChildCount() == 0) {
                mInteractionLand.removeAllViews();
                mInteraction.addView(contentView, mParams);
                contentView.setVisibility(View.VISIBLE);
                mInteractionFragment.updateStyle();
            }
        }
        // Container visibility is set even when no interaction fragment exists, so DOWNLOAD mode
        // shows only the matching empty container.
        mInteractionLand.setVisibility(isLand ? View.VISIBLE : View.GONE);
        mInteraction.setVisibility(isLand ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isLand = Utils.isLand(this);
        // Updates the layout on resume when the screen is landscape but the portrait container is
        // still visible, i.e. the views were never switched.
        if (isLand && mInteraction != null && mInteraction.getVisibility() != View.GONE) {
            updateScreenViews();
        }
        cancelNotification();
    }

    /**
     * Sets or clears only FLAG_FULLSCREEN, leaving other window flags alone; setAttributes applies
     * the changed params to the window.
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

    public boolean isLandscape() {
        return isLand;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.d("Tag", "onKeyDown:" + keyCode);
        // The player fragment gets the key first; only when it does not consume it does default
        // handling run.
        return (notNull() && mPlayerFragment.onKeyDown(keyCode, event)) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return (notNull() && mPlayerFragment.onKeyUp(keyCode, event)) || super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        Logger.td("back: " + this.getClass().getName());
        if (notNull() && mPlayerFragment.onBackPressed()) {
            return;
        }
        if (comeFrom == 1) {
        }
        finish();
        super.onBackPressed();
    }

    private boolean notNull() {
        return mPlayerFragment != null;
    }

    private void updateInteractionContentForActivity(boolean isShown) {
        Logger.td("VideoActivity:" + isShown);
        if (mInteractionFragment != null) {
            mInteractionFragment.updateContent(isShown);
        }
    }

    /**
     * Does nothing when the player fragment or its video player is not available.
     */
    public void hideMediaController() {
        Logger.d("Mira", "VideoActivity.hideMediaController");
        if (mPlayerFragment != null) {
            JHVideoPlayer videoPlayer = mPlayerFragment.getVideoPlayer();
            if (videoPlayer != null) videoPlayer.showController(false);
        }
    }

    /**
     * @param story    MediaDTO
     * @param mode     播放状态
     */
    public static void startActivity(Context mContext, MediaDTO story, VideoPlayMode mode) {
        startActivity(mContext, story, mode, false);
    }

    /**
     * @param story        MediaDTO
     * @param mode         播放状态
     * @param isSeriesVideo 是否有同集
     */
    public static void startActivity(Context mContext, MediaDTO story, VideoPlayMode mode, boolean isSeriesVideo) {
        Intent intent = new Intent(mContext, VideoActivity.class);
        intent.putExtra(VideoActivity.PLAY_MODE_EXTRA, mode);
        intent.putExtra(VideoActivity.VIDEO_DTO, story);
        intent.putExtra(IS_SERIES_VIDEO, isSeriesVideo);
        mContext.startActivity(intent);
    }

    /**
     * Refreshes the interaction fragment's counts, review region and content, in that order, when
     * the player asks.
     */
    private void updateInteractionViewForActivity() {
        if (mInteractionFragment != null) {
            mInteractionFragment.updateNumView();
            mInteractionFragment.updateReviewRegion();
            mInteractionFragment.updateContentView();
        }
    }

    /**
     * Returns null until the player fragment has attached.
     */
    public MediaDTO getStory() {
        return mPlayerFragment != null ? mPlayerFragment.getStory() : null;
    }

    private void notifyDataChangedForActivity() {
        // The series list is passed on only when both fragments are attached.
        if (mInteractionFragment == null || mPlayerFragment == null) return;
        mInteractionFragment.updateSeries(mPlayerFragment.getStoryIdList());
    }

    /**
     * This and the methods below call the player fragment directly, so they require it to have
     * attached already.
     */
    public int getDefinition() {
        return mPlayerFragment.getDefinition();
    }

    public void playSeries(String seriesId) {
        mPlayerFragment.playSeries(seriesId);
    }

    public boolean isAdPlaying() {
        return mPlayerFragment.isAdPlaying();
    }

    public void dismissControllerDelayed() {
        mPlayerFragment.dismissControllerDelayed();
    }
}

/*
 * Test screen that plays one fixed video in a JHVPlayerFragment placed in fl_container_video.
 * onCreate builds the media path, stops any running audio playback and applies an orientation
 * taken from the launching intent. It then adds a new player fragment, or looks up the restored
 * one after recreation. onConfigurationChanged and onResume recompute isLand and switch between
 * the portrait and landscape interaction containers, also toggling fullscreen. Key and back events
 * go to the fragment first and reach the default activity handling only when it does not consume
 * them.
 */
package com.ixririo.videoplay.test;

import android.content.Context;
import android.content.Intent;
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

import com.jh.component.getImpl.ImplerControl;
import com.ixririo.publiccomponent.activity.MVPBaseFragmentActivity;
import com.ixririo.publiccomponent.video.Logger;
import com.ixririo.publiccomponent.video.Utils;
import com.ixririo.videoplay.cleanpalyview.JHVPlayerFragment;
import com.pelmedor.audioplayinterface.constants.MVPAudioPlayConstants;
import com.pelmedor.audioplayinterface.interfaces.IAudioPlayControl;
import com.pelmedor.audioplayinterface.interfaces.IGetAudioPlayControl;
import com.pelmedor.commonlib.R;

public class VideoViewTestActivity extends MVPBaseFragmentActivity {
	/**
	 * Relative media path, turned into the playable address by Utils.getMediaPath in onCreate.
	 */
	private final String videoUrl = "201604/18/5714c65e-8aea-0319-4d85-b01e2021/transcode_79ded158-5fbe-aa23-b967-2601946a.mp4";
    private String mVideoUrl;
	private String mVideoTitle;
    private FrameLayout mInteraction;
    private FrameLayout mInteractionLand;
    private JHVPlayerFragment mPlayerFragment;

    /**
     * Extra key written by startActivity; onCreate reads this key only from the saved-state
     * bundle.
     */
    public static final String VIDEO_URL = "videoURL";

	public static final String VIDEO_TITLE = "videoTitle";
	
    private final ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    @Override
    public void onAttachFragment(Fragment fragment) {
    	super.onAttachFragment(fragment);
    }
    
    /**
     * Refreshed from Utils.isLand in onConfigurationChanged and onResume; read by
     * updateScreenViews and isLandscape.
     */
    private boolean isLand = false;
    /**
     * Stays null when no audio-play implementation is registered, which is why cancelNotification
     * checks it.
     */
    private IAudioPlayControl audioPlayControl;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.videoviewtestactivitylayout);
        
        if (savedInstanceState != null) {
			mVideoUrl = savedInstanceState.getString(VIDEO_URL);
			mVideoTitle = savedInstanceState.getString(VIDEO_TITLE);
			if(!TextUtils.isEmpty(mVideoUrl)){
				mVideoUrl = Utils.getMediaPath(mVideoUrl,"");
			}
        }
        // 测试页面始终播放固定的测试视频
        mVideoUrl = Utils.getMediaPath(videoUrl,"");
        mVideoTitle = "测试视频";
        // Looks up the audio module by its constant and interface name; a null result skips the
        // stop, so video starts without touching audio.
        IGetAudioPlayControl audioPlayControlImub = (IGetAudioPlayControl) ImplerControl
				.getInstance().getImpl(MVPAudioPlayConstants.MVPAudioPlay,
						"IGetAudioPlayControl", null);
		if (audioPlayControlImub != null) {
			audioPlayControl = audioPlayControlImub.getControl(this);
			audioPlayControl.stopPlay();
		}
		// Applied before the containers are looked up, so any orientation request is made as early
		// as possible in creation.
		setModeAndOrientation();

		mInteraction = (FrameLayout) findViewById(R.id.fl_container_interaction);
		mInteractionLand = (FrameLayout) findViewById(R.id.fl_container_interaction_land);
		// A fresh start adds the player once; after recreation the FragmentManager has already
		// restored the old fragment into fl_container_video, so it is fetched by that id instead
		// of adding a second one.
		if (savedInstanceState == null) {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction beginTransaction = fm.beginTransaction();
			JHVPlayerFragment pFragment = new JHVPlayerFragment();
			pFragment.setVideoUrl(mVideoUrl);
			mPlayerFragment = pFragment;
			beginTransaction.add(R.id.fl_container_video, pFragment);
			beginTransaction.commit();
        } else {
			mPlayerFragment = (JHVPlayerFragment) getSupportFragmentManager()
					.findFragmentById(R.id.fl_container_video);
        }
        
    }
    
   
    private void cancelNotification() {
		if (audioPlayControl != null) {
				audioPlayControl.stopPlay();
		}
	}
    
    private void setModeAndOrientation() {
        Intent intent = getIntent();

        // The orientation is only requested when the extra is present and differs from the current
        // request, avoiding a redundant setRequestedOrientation call.
        if (intent.hasExtra("android.intent.extra.screenOrientation")) {
            int requestedOrientation = intent.getIntExtra("android.intent.extra.screenOrientation", 0);

            if (requestedOrientation != getRequestedOrientation()) {
                setRequestedOrientation(requestedOrientation);
            }
        }
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        isLand = Utils.isLand(this);
        updateScreenViews();
    }
    
    /**
     * Landscape shows the land container, hides the portrait one and goes fullscreen; portrait
     * does the reverse. Both containers must already be found, so this only works after onCreate.
     */
    private void updateScreenViews() {
        setFullscreen(isLand);
        mInteractionLand.setVisibility(isLand ? View.VISIBLE : View.GONE);
        mInteraction.setVisibility(isLand ? View.GONE : View.VISIBLE);
    }
    
    @Override
	protected void onResume() {
        super.onResume();

        isLand = Utils.isLand(this);
        // On resume, only a landscape screen whose portrait container is still showing is
        // corrected; audio is stopped again on every resume.
        if (isLand && mInteraction != null && mInteraction.getVisibility() != View.GONE) {
            updateScreenViews();
        }
        cancelNotification();
    }

    private void setFullscreen(boolean on) {
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();

        // The flag bit is set with OR and cleared with AND-NOT, leaving the other window flags
        // untouched; setAttributes is what applies the changed attributes.
        if (on) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }

        window.setAttributes(attrs);
    }
    
    public boolean isLandscape() {
        return isLand;
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Logger.d("Tag", "onKeyDown:" + keyCode);
		// Keys go to the player first and fall back to the default handling when not consumed.
		return (notNull() && mPlayerFragment
				.onKeyDown(keyCode, event)) || super
				.onKeyDown(keyCode, event);
	}

	/**
	 * Same short-circuit as onKeyDown: super runs only when there is no fragment or the fragment
	 * returns false.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return (notNull() && mPlayerFragment
				.onKeyUp(keyCode, event)) || super
				.onKeyUp(keyCode, event);
	}
	
	@Override
	public void onBackPressed() {
		Logger.td("back: " + getClass().getName() );
		// The player may consume back, for example to leave its own mode; the activity finishes
		// only when it does not or is absent.
		if ((!notNull() || !mPlayerFragment
				.onBackPressed())) {
			finish();
			super.onBackPressed();
		}
	}
	private boolean notNull() {
		return mPlayerFragment != null;
	}
	
	/**
	 * Builds an explicit intent carrying both extras under the keys defined above.
	 */
	public static void startActivity(Context mContext, String videoUrl, String videoTitle){
		Intent intent = new Intent(mContext, VideoViewTestActivity.class);
		intent.putExtra(VideoViewTestActivity.VIDEO_URL, videoUrl);
		intent.putExtra(VideoViewTestActivity.VIDEO_TITLE, videoTitle);
		mContext.startActivity(intent);
	}

	/**
	 * Assumes the player fragment exists, which holds once onCreate has run.
	 */
	public void dismissControllerDelayed() {
		mPlayerFragment.dismissControllerDelayed();
	}
}

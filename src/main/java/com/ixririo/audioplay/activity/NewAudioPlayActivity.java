/*
 * Builds the newer player screen from two fragments: a NewStoryPlayerFragment in
 * audioplay_content, and an AudioContentFragment for interaction content in
 * fl_container_interaction. Both are added in one transaction that onCreate runs at once.
 * startActivity passes the caller's origin string in the AudioFrom.AUDIOFROM extra, and onCreate
 * hands it to the content fragment. A MediaDTO refresh arriving through INewsAudioRefreshCallBack
 * goes to that fragment's updateView, and each AudioContentFragment that attaches receives this
 * activity through setDialog. The volume keys are handled here and step the music stream by one.
 */
package com.ixririo.audioplay.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.ixririo.audioplay.fragment.AudioContentFragment;
import com.ixririo.audioplay.fragment.NewStoryPlayerFragment;
import com.ixririo.audioplay.interfaces.INewsAudioRefreshCallBack;
import com.ixririo.publiccomponent.activity.MVPBaseFragmentActivity;
import com.pelmedor.audioplayinterface.constants.AudioFrom;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

public class NewAudioPlayActivity extends MVPBaseFragmentActivity implements View.OnClickListener,INewsAudioRefreshCallBack {

    //如果从通知栏点击过来，isFromNotify不为0
	private int isFromNotify = 0;
	public static final String COMEFROMNOTIFY = "comeFromNotify";
	/**
	 * Origin label from the AUDIOFROM extra; it is passed to the content fragment through
	 * setFromWhere, both when the fragment is created and when it is found again.
	 */
	private String fromWhere;
	private NewStoryPlayerFragment mContent;
	/**
	 * Set in onCreate to the fragment this activity adds or finds; onBackPressed and
	 * newsVideoRefreshCallBack both use it.
	 */
	private AudioContentFragment audioFragment;
	/**
	 * Set in onAttachFragment whenever an AudioContentFragment attaches to this activity.
	 */
	private AudioContentFragment mInteractionFragment;
	private Context mContext;
	private AudioManager mAudioManager;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_audioplaylayout);

		// Fresco is initialized with the application context here, before any fragment is created.
		Fresco.initialize(getApplicationContext());

		if (getIntent() != null) {
			isFromNotify = getIntent().getIntExtra(COMEFROMNOTIFY, 0);
			// Bundle.getString returns null when the AUDIOFROM key is absent, so fromWhere can be
			// null.
			fromWhere = getIntent().getExtras().getString(AudioFrom.AUDIOFROM);
		}
		mContext = this;
		final FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		if (mContent != null) {
			ft.detach(mContent);
		}
		NewStoryPlayerFragment fragment = (NewStoryPlayerFragment) getSupportFragmentManager()
				.findFragmentByTag("NewStoryPlayerFragment");
		if (fragment == null) {
			fragment = (NewStoryPlayerFragment) Fragment.instantiate(
					mContext, NewStoryPlayerFragment.class.getName());
			// The fragment is added under the same tag the lookup uses, so it is found again
			// after recreation.
			ft.add(R.id.audioplay_content, fragment, "NewStoryPlayerFragment");
		} else {
			ft.attach(fragment);
		}
		mContent = fragment;
		//添加互动内容界面
		audioFragment = (AudioContentFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fl_container_interaction);
		if (audioFragment == null) {
			audioFragment = new AudioContentFragment();
			audioFragment.setFromWhere(fromWhere);
			// show is chained onto the same transaction, so the fragment is visible once the
			// commit runs.
			ft.add(R.id.fl_container_interaction,audioFragment).show(audioFragment);
		} else {
			audioFragment.setFromWhere(fromWhere);
		}

		ft.commitAllowingStateLoss();
		// Runs both fragment changes immediately, so audioFragment is attached before onCreate
		// returns.
		getSupportFragmentManager().executePendingTransactions();
		getSupportFragmentManager().beginTransaction();
		// Kept for onKeyDown, which reads and sets the music stream volume.
		mAudioManager=(AudioManager) getSystemService(Context.AUDIO_SERVICE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling, the activity is finished only when the content fragment
		// reports that no comment view is showing.
		if(!audioFragment.isShowComment()){
			finish();	
		}
	}

	@Override
	public void onClick(View view) {
		if(view.getId()==R.id.topnav_left_area){
			onBackPressed();
		}else if(view.getId()==R.id.topnav_right_area){

			// The play list opens unless the intent carries a "comFrom" extra equal to 2.
			if(getIntent()==null || getIntent().getIntExtra("comFrom", 0) != 2){
				AudioPlayListActivity.startActivity(mContext);
			}  
		}
	}

	/**
	 * Accepts a title but changes no view.
	 */
	public void setPageTitle(String pageTitle){
	}

	public static void startActivity(Context context) {
		// Delegates with an empty origin string, so the extra is always present when the screen is
		// started this way.
		startActivity(context, "");
	}

	public static void startActivity(Context context,String fromWhere) {
		Intent intent = new Intent(context, NewAudioPlayActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(AudioFrom.AUDIOFROM, fromWhere);
		context.startActivity(intent);
	}


	@Override
	public void newsVideoRefreshCallBack(MediaDTO mediaDto) {
		audioFragment.updateView(mediaDto);
	}
	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		// Called for every fragment that attaches to this activity; only AudioContentFragment
		// instances are kept and given this activity through setDialog.
		if (fragment != null && fragment instanceof AudioContentFragment) {
			mInteractionFragment = (AudioContentFragment) fragment;
			mInteractionFragment.setDialog(this);
		}
	}

	/**
	 * 音量加减
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Worked example: at volume 5, volume up sets 6 and volume down sets 4, and the system
		// volume UI is shown each time.
		int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		switch (keyCode) {
			// Both volume keys leave result true, so the default key handling is skipped for them.
			case KeyEvent.KEYCODE_VOLUME_UP:
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume+1, AudioManager.FLAG_SHOW_UI);
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume-1, AudioManager.FLAG_SHOW_UI);
				break;
			default:
				// Any other key goes to the default handling, and its result is returned.
				result = super.onKeyDown(keyCode, event);
				break;
		}
		return result;
	}
}

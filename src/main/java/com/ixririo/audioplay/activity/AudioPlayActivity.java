/*
 * Hosts one StoryPlayerFragment under a top bar: the left area goes back, and the right area opens
 * the play list screen. onCreate first reads two intent extras. It then finds the fragment by its
 * tag, or creates it and adds it to the audioplay_content container, and runs the transaction at
 * once so the fragment is attached before onCreate returns. setPageTitle changes the centre title
 * text and works only once onCreate has looked up the title view.
 */
package com.ixririo.audioplay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixririo.audioplay.fragment.StoryPlayerFragment;
import com.ixririo.publiccomponent.activity.MVPBaseFragmentActivity;
import com.pelmedor.commonlib.R;

public class AudioPlayActivity extends MVPBaseFragmentActivity implements View.OnClickListener {

	private Context mContext;
	private StoryPlayerFragment mContent;
	/**
	 * Set from the COMEFROMNOTIFY int extra in onCreate; stays 0 when the extra is absent.
	 */
	private int isFromNotify = 0;	// 0 不是从通知栏来的1是
	public static final String COMEFROMNOTIFY = "comeFromNotify";

	private TextView tv_title;
	/**
	 * Read from the "isSimaple" boolean extra; false when the extra is absent.
	 */
	private boolean isSimaple = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audioplaylayout);
		findViewById(R.id.topnav_left_area).setOnClickListener(this);
		findViewById(R.id.topnav_right_area).setOnClickListener(this);
		findViewById(R.id.topnav_right_area_txt).setVisibility(View.GONE);
		tv_title = (TextView) findViewById(R.id.topnav_center_area_txt);
		((ImageView) findViewById(R.id.topnav_right_area_txtimag)).setImageResource(R.drawable.icon_playlist_control);
		findViewById(R.id.topnav_right_separator).setVisibility(View.INVISIBLE);

		if (getIntent() != null) {
			isFromNotify = getIntent().getIntExtra(COMEFROMNOTIFY, 0);
			isSimaple = getIntent().getBooleanExtra("isSimaple", false);
		}
		mContext = this;
		
		final FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		if (mContent != null) {
			ft.detach(mContent);
		}
		// After recreation the fragment manager restores the fragment under this tag, so it is
		// reattached instead of a second copy being added.
		StoryPlayerFragment fragment = (StoryPlayerFragment) getSupportFragmentManager()
				.findFragmentByTag("StoryPlayerFragment");
		if (fragment == null) {
			fragment = (StoryPlayerFragment) Fragment.instantiate(
					mContext, StoryPlayerFragment.class.getName());
			ft.add(R.id.audioplay_content, fragment, "StoryPlayerFragment");
		} else {
			ft.attach(fragment);
		}
		mContent = fragment;
		// commitAllowingStateLoss does not throw if state was already saved, and
		// executePendingTransactions runs the transaction immediately, so mContent is attached by
		// the end of onCreate.
		ft.commitAllowingStateLoss();
		getSupportFragmentManager().executePendingTransactions();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if(isFromNotify == 1) {
		}
		finish();

	}

	@Override
	public void onClick(View view) {
		if(view.getId()==R.id.topnav_left_area){
			onBackPressed();
		}else if(view.getId()==R.id.topnav_right_area){

			// The play list opens unless the intent carries a "comFrom" extra equal to 2; with no
			// extra the default 0 lets it open.
			if(getIntent()==null || getIntent().getIntExtra("comFrom", 0) != 2){
				AudioPlayListActivity.startActivity(mContext);
			}  
		}
	}


	public void setPageTitle(String pageTitle){
		tv_title.setText(pageTitle);
	}

	public static void startActivity(Context context) {
		Intent intent = new Intent(context, AudioPlayActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP brings an existing instance in the task to the top and finishes
		// the activities above it, rather than stacking another copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

}

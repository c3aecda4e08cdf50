/*
 * Shows the audio play list screen: a top bar with a back area and a fixed title from the
 * player_play_list string, and an AudioPlayListFragment in the audioplaylist_content container.
 * The fragment is looked up by its tag first, so a restored instance is reattached rather than
 * duplicated. The transaction runs at once, before onCreate returns.
 */
package com.ixririo.audioplay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.ixririo.audioplay.fragment.AudioPlayListFragment;
import com.ixririo.publiccomponent.activity.MVPBaseFragmentActivity;
import com.pelmedor.commonlib.R;

/**
 * 音频播放列表界面
 */
public class AudioPlayListActivity extends MVPBaseFragmentActivity implements View.OnClickListener {

	private Context mContext;
	private Fragment mContent;
	
	private TextView tv_title;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audioplaylistlayout);
		findViewById(R.id.topnav_left_area).setOnClickListener(this);
		// INVISIBLE rather than GONE, so the right area still takes its space in the bar layout.
		findViewById(R.id.topnav_right_area).setVisibility(View.INVISIBLE);
		findViewById(R.id.topnav_right_separator).setVisibility(View.INVISIBLE);
		tv_title = (TextView) findViewById(R.id.topnav_center_area_txt);
		tv_title.setText(getResources().getString(R.string.player_play_list));
		
		mContext = this;
		final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (mContent != null) {
			ft.detach(mContent);
		}
		Fragment fragment = getSupportFragmentManager()
				.findFragmentByTag("AudioPlayListFragment");
		if (fragment == null) {
			fragment = Fragment.instantiate(mContext,
					AudioPlayListFragment.class.getName());
			ft.add(R.id.audioplaylist_content, fragment, "AudioPlayListFragment");
		} else {
			ft.attach(fragment);
		}
		mContent = fragment;
		ft.commitAllowingStateLoss();
		// Runs the add or attach at once, so the list fragment exists when onCreate returns.
		getSupportFragmentManager().executePendingTransactions();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View view) {
		// Only the left area has this listener here; it routes to onBackPressed.
		if(view.getId()==R.id.topnav_left_area){
			onBackPressed();
		}
	}

	/**
	 * Sets no intent flags, unlike AudioPlayActivity.startActivity, which adds
	 * FLAG_ACTIVITY_CLEAR_TOP.
	 */
	public static void startActivity(Context context) {
		Intent intent = new Intent(context, AudioPlayListActivity.class);
		context.startActivity(intent);
	}
}

/*
 * Opens the user's published-media screen and builds the module's main fragment, both behind one
 * lazily created shared instance.
 */
package com.ixririo.mystorys.interfaces;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ixririo.mystorys.activity.MyStoryActivity;
import com.ixririo.mystorys.util.MyFragmentUtil;
import com.pelmedor.commonlib.R;
import com.pelmedor.mystorysinterface.configs.MediaConfigs;
import com.pelmedor.mystorysinterface.interfaces.IStartMyStorysActivity;

public class StartMyStorysActivity implements IStartMyStorysActivity {
	private static StartMyStorysActivity inst;
	
	/**
	 * Creates the instance on the first call and returns that same one afterwards.
	 */
	public static StartMyStorysActivity getInstance() {
		if (inst == null) {
			inst = new StartMyStorysActivity();
		}
		return inst;
	}

	@Override
	public void startMyPublishMediasActivity(Activity context, boolean isFromMVP) {
		String playlistId = "MySpeak_00000000-0000-0000-0000-000000000000";
		String playListName = context.getString(R.string.tab_my_speak);
		if (isFromMVP) {
			MyStoryActivity.startActivity(context, MediaConfigs.MyStoryListType.myPublish, playlistId, playListName);
		} else {
			MyStoryActivity.startActivity(context, MediaConfigs.MyStoryListType.mySimplePublish, playlistId, playListName);
		}
	}

	@Override
	public Fragment getMyStorysFragment(FragmentActivity context) {
		Fragment fragment = Fragment.instantiate(context, MyFragmentUtil.getMyFragment().getName());
		return fragment;
	}
}

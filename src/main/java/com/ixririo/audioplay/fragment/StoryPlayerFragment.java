package com.ixririo.audioplay.fragment;

import android.app.Activity;

import com.ixririo.audioplay.activity.AudioPlayActivity;
import com.ixririo.audioplay.playcontrol.PlayController;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

/**
 * AudioPlayActivity的播放界面：与NewStoryPlayerFragment相同，标题写在AudioPlayActivity上。
 */
public class StoryPlayerFragment extends NewStoryPlayerFragment {

	@Override
	public void onResume() {
		super.onResume();
		setPageTitle(PlayController.getInstance().getCurrentPlayMedia());
	}

	@Override
	public void onPlayStoryChanged(MediaDTO story) {
		super.onPlayStoryChanged(story);
		setPageTitle(story);
	}

	private void setPageTitle(MediaDTO story) {
		Activity activity = getActivity();
		if (story != null && activity instanceof AudioPlayActivity && !activity.isFinishing()) {
			((AudioPlayActivity) activity).setPageTitle(story.getName());
		}
	}
}

/*
 * Opens the video player screen through one shared instance and chooses the activity from the
 * app-wide display type.
 */
package com.ixririo.videoplay.interfaces;

import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.ixririo.videoplay.activity.NewVideoActivity;
import com.ixririo.videoplay.activity.VideoNewStyleActivity;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.videoplayinterface.constants.VideoPlayMode;
import com.pelmedor.videoplayinterface.interfaces.IStartVideoPlayActivity;

public class StartVideoPlayActivity implements IStartVideoPlayActivity {
	private static StartVideoPlayActivity inst;

	public static StartVideoPlayActivity getInstance() {
		if (null == inst) {
			inst = new StartVideoPlayActivity();
		}
		return inst;
	}

	@Override
	public void startVideoPlayActivity(Context context,
			MediaDTO playDto, VideoPlayMode playMode) {
		// Display type 0 opens NewVideoActivity. Any other value, for example 1, opens
		// VideoNewStyleActivity. Both receive the same media and play mode.
		if (AppSystem.getInstance().getVideoDisplayType() == 0) {
			NewVideoActivity.startActivity(context, playDto, playMode);
		} else {
			VideoNewStyleActivity.startActivity(context, playDto, playMode);
		}
	}
}

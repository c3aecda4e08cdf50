/*
 * Hands out the module's player fragments through one shared instance: each getter builds a new
 * fragment from its class name and returns it as the matching player interface.
 */
package com.ixririo.videoplay.interfaces;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ixririo.videoplay.cleanpalyview.JHVPlayerFragment;
import com.ixririo.videoplay.fragment.VideoPlayerFragment;
import com.pelmedor.videoplayinterface.interfaces.IGetVideoPlayerFragment;
import com.pelmedor.videoplayinterface.interfaces.IJHVPlayerFragment;
import com.pelmedor.videoplayinterface.interfaces.IVideoPlayerFragment;

public class GetVideoPlayFragment implements IGetVideoPlayerFragment {
	private static GetVideoPlayFragment inst;

	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static GetVideoPlayFragment getInstance() {
		if (null == inst) {
			inst = new GetVideoPlayFragment();
		}
		return inst;
	}

	@Override
	public IVideoPlayerFragment getCategoryFragment(FragmentActivity context) {
		// Fragment.instantiate builds the fragment through its no-argument constructor. The cast
		// requires VideoPlayerFragment to implement IVideoPlayerFragment.
		IVideoPlayerFragment fragmentInst = (IVideoPlayerFragment)Fragment.instantiate(context,
				VideoPlayerFragment.class.getName());
		return fragmentInst;
	}

	@Override
	public IJHVPlayerFragment getVideoPlayerFragment(FragmentActivity context) {
		IJHVPlayerFragment fragmentInst = (IJHVPlayerFragment)Fragment.instantiate(context,
				JHVPlayerFragment.class.getName());
		return fragmentInst;
	}
}

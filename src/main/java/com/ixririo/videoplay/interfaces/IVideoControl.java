package com.ixririo.videoplay.interfaces;

import android.view.View;

import com.ixririo.videoplay.cleanpalyview.IMediaPlayerControl;

/**
 * Controls an overlay of playback controls that is tied to an anchor view and a player.
 */
public interface IVideoControl {

	/**
	 * Set the view that acts as the anchor for the control view. This can be a
	 * video surface or a button pressed to show a video view.
	 * 
	 * @param view
	 *            The view to which to anchor the controller when it is
	 *            visible.
	 */
	public void setAnchorView(View view);

	/**
	 * Set the MediaPlayer interface-object that has been whipped up with a
	 * fistful of magic and whatnot
	 * 
	 * @param player
	 *            A media player conforming to the {@link IMediaPlayerControl}
	 * @see IMediaPlayerControl
	 */
	public void setMediaPlayer(IMediaPlayerControl player);

	/**
	 * Enable or disable the cleanPlayVideoFragment. This equates to allowing the user to
	 * perform any input operation.
	 * 
	 * @param enabled
	 */
	public void setEnabled(boolean enabled);

	/**
	 * Shows the controls for a default duration.
	 */
	public void show();

	/**
	 * Hide the controller after "seconds"
	 * 
	 * @param seconds
	 */
	public void show(int seconds);

	/**
	 * Remove the cleanPlayVideoFragment from the window.
	 */
	public void hide();

	/** Return a value indicating whether or not the cleanPlayVideoFragment is showing */
	public boolean isShowing();

}

/*
 * Delivers the MediaDTO to refresh; VideoContentFragment hands it to the recommendation view.
 */
package com.ixririo.videoplay.interfaces;

import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

public interface INewsVideoRefreshCallBack {
	public void newsVideoRefreshCallBack(MediaDTO mediaDTO);
}

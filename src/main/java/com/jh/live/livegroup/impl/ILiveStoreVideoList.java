/*
 * Lets a video list mark its current entry by a live id.
 */
package com.jh.live.livegroup.impl;

public interface ILiveStoreVideoList {

	
	public void setLiveVideoIndex(String LiveId);
}

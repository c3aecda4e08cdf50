/*
 * onVideoStart and onError return a boolean to their caller. The other four methods report
 * preparation, buffering percentage, buffering timeout and completion.
 */
package com.ixririo.videoplay.interfaces;

/**
 * 播放器加载状态监听器，提供给上层根据播放器状态随时处理相应业务
 */
public interface IVideoPlayStatusChangeListener {

	boolean onVideoStart();

	void onPrepared();

	boolean onError(int fl, int errorCode);

	void onBufferingUpdate(int perent);

	void onBufferingOutOfTime();
	
	void onCompletion();
}

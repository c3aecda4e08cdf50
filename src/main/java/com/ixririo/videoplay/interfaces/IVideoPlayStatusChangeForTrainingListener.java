/*
 * Unlike IVideoPlayStatusChangeListener, every method here returns void, and the error hook passes
 * two integers.
 */
package com.ixririo.videoplay.interfaces;

/**
 * 播放器加载状态监听器，提供给上层根据播放器状态随时处理相应业务
 */
public interface IVideoPlayStatusChangeForTrainingListener {

	void onVideoStart();
	void onStopVideoPaly();
	void onReStartVideoPaly();
	void onCompletion();
	 void onTrainPlayError(int fl, int errorCode);
}

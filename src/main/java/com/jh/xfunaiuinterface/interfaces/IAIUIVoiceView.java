/*
 * Declares how a voice view is shown with a result callback and then closed, plus the interface's
 * name string.
 */
package com.jh.xfunaiuinterface.interfaces;

import android.content.Context;

/**
 * 智能语音组件实现接口
 */
public interface IAIUIVoiceView {
	
	String InterfaceName = "IAIUIVoiceView";
	
	/**
	 * 显示智能语音
	 */
	void showAIUIVoice(Context mActivity, AIUIResultCallBack mCallBack);
	
	/**
	 * 隐藏智能语音
	 */
	void closeAIUIVoice();

}

/*
 * Declares the callback that receives a success flag and the result JSON.
 */
package com.jh.xfunaiuinterface.interfaces;

/**
 * 识别结果获取回调
 */
public interface AIUIResultCallBack {
	
	void onResultCallBack(boolean isSuccess, String resultJson);

}

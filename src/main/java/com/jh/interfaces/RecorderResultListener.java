/*
 * Callback that is handed the path string of a recording.
 */
package com.jh.interfaces;

/**
 * 录音监听事件
 *
 */
public interface RecorderResultListener {

	void recorded(String path);

}

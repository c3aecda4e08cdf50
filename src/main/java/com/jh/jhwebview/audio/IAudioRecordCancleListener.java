package com.jh.jhwebview.audio;

/**
 * 取消录制或选择
 */
public interface IAudioRecordCancleListener {
	void onCancle();
}

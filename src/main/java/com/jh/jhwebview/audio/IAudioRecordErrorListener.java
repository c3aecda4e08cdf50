package com.jh.jhwebview.audio;

/**
 * 录音失败
 */
public interface IAudioRecordErrorListener {
	void onError();
}

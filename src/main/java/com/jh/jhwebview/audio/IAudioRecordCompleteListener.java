package com.jh.jhwebview.audio;

/**
 * 录制或选择完成
 */
public interface IAudioRecordCompleteListener {
	void onComplete(AudioFileInfo info);
}

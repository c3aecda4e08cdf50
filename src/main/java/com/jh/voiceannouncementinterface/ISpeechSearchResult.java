/*
 * Callbacks for recognised text, failure, volume level and recognition state.
 */
package com.jh.voiceannouncementinterface;

public interface ISpeechSearchResult {
	void onSearchSuccess(String content);
	void onSearchFailed(String errorContent);
	void onVolumeChanged(int volume);
	void onAutorecognitionState();
}

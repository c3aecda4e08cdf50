/*
 * Contract for driving a speech search: start, stop, cancel, state, release, listener.
 */
package com.jh.voiceannouncementinterface;

public interface ISpeechSearchOperater {
	void startListening();
	boolean isNormalWork();
	void stopListening();
	void cancel();
	void destory();
	void setSpeechSearchResultListener(ISpeechSearchResult speechSearchResultListener);
}

/*
 * Callback invoked once voice playback has completed.
 */
package com.jh.voiceannouncementinterface;

public interface IVoicePlayInterface {
	void playCompleted();
}

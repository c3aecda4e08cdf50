/*
 * Entry point for a voice component: registers playback with a completion callback, handles
 * business content by type, and gives a speech search controller for a context. The string
 * constant equals the interface name.
 */
package com.jh.voiceannouncementinterface;

import android.content.Context;

import com.jh.voiceannouncementinterface.dto.BusinessContentDTO;

public interface IVoiceControllerInterface {
	static final String IVoiceControllerInterface = "IVoiceControllerInterface";
	VoiceController registerVoiceControl(Context context,
			IVoicePlayInterface iVoicePlayInterface);

	void getVoiceController(int type, BusinessContentDTO businessContentDTO);

	ISpeechSearchOperater getVoiceSearchController(Context context);
}

/*
 * Playback controller whose begin, pause, resume, stop and unregister methods have empty bodies,
 * so they do nothing unless overridden.
 */
package com.jh.voiceannouncementinterface;

public class VoiceController {
	/**
	 * 开始播放
	 */
	public void onSpeakBegin(){
		
	};
	
	/**
	 * 暂停
	 */
	public void onSpeakPaused(){
		
	};
	
	/**
	 * 继续播放
	 */
	public void onStart(String name){
		
	};
	
	/**
	 * 停止播放
	 */
	public void onStopSpeak(){
		
	};

	/**
	 * 注销
	 */
	public void unRegister(){

	};
}

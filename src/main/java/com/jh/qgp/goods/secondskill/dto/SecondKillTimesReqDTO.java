/*
 * Request carrying the app id and play value for a flash-sale times lookup.
 */
package com.jh.qgp.goods.secondskill.dto;

public class SecondKillTimesReqDTO {
	/**
	 * Shared value for play; nothing in this class assigns it, so play stays null until it is set.
	 */
	public static final String Default_Times_SecondKill = "-1";
	private String appId;
	private String play;
	
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public String getPlay() {
		return play;
	}
	public void setPlay(String play) {
		this.play = play;
	}
}

package com.jh.qgp.goods.dto;

/**
 * The YouKa activity a goods takes part in: its title, message and the money it gives.
 */
public class YouKaInfoDTO {
	private String title;
	private String message;
	private double giveMoney;

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public double getGiveMoney() {
		return giveMoney;
	}
}

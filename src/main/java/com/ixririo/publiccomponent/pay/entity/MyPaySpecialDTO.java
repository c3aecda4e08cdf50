/*
 * Holds one purchased album: charge time, gold price, cover URL, id, name and story count, each
 * with a plain getter and setter. PaySpecialAPI reads a list of these through
 * MyPaySpecialResponseDTO, which it builds from the response's Data object.
 */
package com.ixririo.publiccomponent.pay.entity;

public class MyPaySpecialDTO {
	/**
	 * The charge time is kept as an unparsed string, so no date format is checked here.
	 */
	private String ChargeTime;
	private int ChargeGold;
	private String CoverUrl;
	private String Id;                         //专辑编号
	private String Name;                         //专辑名称
	/**
	 * Number of stories in the album; an int, so it reads 0 until it is set.
	 */
	private int StoryCount;
	public String getChargeTime() {
		return ChargeTime;
	}
	public void setChargeTime(String chargeTime) {
		ChargeTime = chargeTime;
	}
	public int getChargeGold() {
		return ChargeGold;
	}
	public void setChargeGold(int chargeGold) {
		ChargeGold = chargeGold;
	}
	public String getCoverUrl() {
		return CoverUrl;
	}
	public void setCoverUrl(String coverUrl) {
		CoverUrl = coverUrl;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public int getStoryCount() {
		return StoryCount;
	}
	public void setStoryCount(int storyCount) {
		StoryCount = storyCount;
	}
	
}

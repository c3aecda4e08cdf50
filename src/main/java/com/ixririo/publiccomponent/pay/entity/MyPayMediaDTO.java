/*
 * Holds one purchased story: the story fields inherited from StoryExpandDTO, plus the time it was
 * charged (kept as a string) and its gold price as an int.
 */
package com.ixririo.publiccomponent.pay.entity;

import com.ixririo.publiccomponent.entity.StoryExpandDTO;

public class MyPayMediaDTO extends StoryExpandDTO{
	private String ChargeTime; //故事收费的时间 
	private int ChargeGold; //收费故事价格
	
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
	
}

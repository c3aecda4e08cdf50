/*
 * Extends StoryExpandDTO with a gold cost, a count of free seconds and a cost type code. The three
 * are stored independently, with no check between them.
 */
package com.ixririo.publiccomponent.entity;

public class CategoryStoryResponseDTO extends StoryExpandDTO {
	private long CostGold;// 故事花费的金币
	private long FreeSeconds;// 免费播放的秒数
	private int CostType;

	public long getCostGold() {
		return CostGold;
	}

	public void setCostGold(long costGold) {
		CostGold = costGold;
	}

	public int getCostType() {
		return CostType;
	}

	public void setCostType(int costType) {
		CostType = costType;
	}

	public long getFreeSeconds() {
		return FreeSeconds;
	}

	public void setFreeSeconds(long freeSeconds) {
		FreeSeconds = freeSeconds;
	}

}

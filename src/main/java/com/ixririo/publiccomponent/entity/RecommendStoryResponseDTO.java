/*
 * Extends StoryExpandDTO with the same gold cost, free seconds and cost type fields that
 * CategoryStoryResponseDTO declares. As sibling classes, neither can be passed where the other is
 * expected.
 */
package com.ixririo.publiccomponent.entity;

public class RecommendStoryResponseDTO extends StoryExpandDTO {

	private long CostGold;
	private long FreeSeconds;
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

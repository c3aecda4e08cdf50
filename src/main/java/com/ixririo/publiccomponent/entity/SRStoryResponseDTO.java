/*
 * Extends the expanded story record with three cost values, a long gold amount, an int cost type
 * and a long count of free seconds, each held as a plain field with a getter and setter.
 */
package com.ixririo.publiccomponent.entity;

public class SRStoryResponseDTO extends StoryExpandDTO {
    private long CostGold;
    private int CostType;
    private long FreeSeconds;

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

/*
 * Pairs a story id with an int order for a sort update, so Order here is a whole number while
 * StoryDTO keeps OrderInCategory as a double.
 */
package com.ixririo.publiccomponent.entity;

/**
 * 绘本排序更新 Entity
 *
 */
public class UpdateStoryEntity {
    private String StoryId;
    private int Order;

    public int getOrder() {
        return Order;
    }

    public void setOrder(int order) {
        Order = order;
    }

    public String getStoryId() {
        return StoryId;
    }

    public void setStoryId(String storyId) {
        StoryId = storyId;
    }
}

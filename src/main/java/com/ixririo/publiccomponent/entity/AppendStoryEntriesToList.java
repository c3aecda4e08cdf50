/*
 * Holds one story id with an integer order. It is a plain mutable bean: the order defaults to 0
 * and the id to null until set.
 */
package com.ixririo.publiccomponent.entity;

public class AppendStoryEntriesToList {
	private int Order;
	private String StoryId;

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

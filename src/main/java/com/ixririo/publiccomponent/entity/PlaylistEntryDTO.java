/*
 * Holds one entry as an id plus a double sort order, both set by its only constructor; the getter
 * boxes the order to a Double.
 */
package com.ixririo.publiccomponent.entity;

public class PlaylistEntryDTO {

	private String Id;

	private double Order;

	public PlaylistEntryDTO(String storyVersionId, double order) {
		Id = storyVersionId;
		Order = order;
	}
	
	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public Double getOrder() {
		return Order;
	}

	/**
	 * Unboxing into the double field makes a null argument throw NullPointerException.
	 */
	public void setOrder(Double order) {
		Order = order;
	}

}

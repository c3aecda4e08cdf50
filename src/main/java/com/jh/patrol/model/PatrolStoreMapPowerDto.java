package com.jh.patrol.model;

/**
 * Reply with the user's rights on one store.
 */
public class PatrolStoreMapPowerDto {
	private PatrolStoreMapPower Content;

	public PatrolStoreMapPower getContent() {
		return Content;
	}
}

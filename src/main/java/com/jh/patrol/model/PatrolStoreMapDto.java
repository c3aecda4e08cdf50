package com.jh.patrol.model;

import java.util.List;

/**
 * Reply with the stores to show on the map.
 */
public class PatrolStoreMapDto {
	private List<PatrolStoreMap> Content;

	public List<PatrolStoreMap> getContent() {
		return Content;
	}
}

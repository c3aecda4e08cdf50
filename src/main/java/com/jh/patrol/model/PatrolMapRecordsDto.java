package com.jh.patrol.model;

/**
 * Reply with a store's latest patrol record.
 */
public class PatrolMapRecordsDto {
	private PatrolMapRecords Content;

	public PatrolMapRecords getContent() {
		return Content;
	}
}

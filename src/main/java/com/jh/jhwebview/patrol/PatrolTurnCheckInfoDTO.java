package com.jh.jhwebview.patrol;

/**
 * 网页传来的自检记录
 */
public class PatrolTurnCheckInfoDTO {
	private String recordId;

	public String getRecordId() {
		return recordId;
	}
}

/*
 * Gson target for the patrol business JSON, carrying the store and record ids that
 * PatrolTurnInfoControl forwards to the inspection component.
 */
package com.jh.jhwebview.patrol;

public class PatrolTurnToCheckInfoDTO {

	private String storeId;
	private String recordsId;

	public String getRecordsId() {
		return recordsId;
	}

	public void setRecordsId(String recordsId) {
		this.recordsId = recordsId;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

}

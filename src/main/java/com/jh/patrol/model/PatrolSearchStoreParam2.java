/*
 * Wraps a single PatrolSearchStoreParam as searchStoreParam, adding one level of nesting. The
 * one-argument constructor's parameter is named rectangleMap, but it fills searchStoreParam.
 */
package com.jh.patrol.model;

public class PatrolSearchStoreParam2 {
	private PatrolSearchStoreParam searchStoreParam;

	public PatrolSearchStoreParam getSearchStoreParam() {
		return searchStoreParam;
	}

	public void setSearchStoreParam(PatrolSearchStoreParam searchStoreParam) {
		this.searchStoreParam = searchStoreParam;
	}

	public PatrolSearchStoreParam2() {
		super();
	}

	public PatrolSearchStoreParam2(PatrolSearchStoreParam rectangleMap) {
		super();
		this.searchStoreParam = rectangleMap;
	}
	
	

}

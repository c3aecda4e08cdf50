package com.jh.immediatelocationinterface.model;

/**
 * One message entry, pairing base info with add info; either may be null until it is set.
 */
public class LocationImmedIateContent {

	private LocationImmedIateBaseInfo base_info;

	private LocationImmedIateAddInfo add_info;

	public LocationImmedIateBaseInfo getBase_info() {
		return base_info;
	}

	public void setBase_info(LocationImmedIateBaseInfo base_info) {
		this.base_info = base_info;
	}

	public LocationImmedIateAddInfo getAdd_info() {
		return add_info;
	}

	public void setAdd_info(LocationImmedIateAddInfo add_info) {
		this.add_info = add_info;
	}

}

package com.jh.stores.storelist.dto;

/**
 * Request wrapper whose single field carries the store list query parameters.
 */
public class GetStoresListReq {

	private GetStoresListChildReq slp;

	/**
	 * @return the slp
	 */
	public GetStoresListChildReq getSlp() {
		return slp;
	}

	/**
	 * @param slp
	 *            the slp to set
	 */
	public void setSlp(GetStoresListChildReq slp) {
		this.slp = slp;
	}

}

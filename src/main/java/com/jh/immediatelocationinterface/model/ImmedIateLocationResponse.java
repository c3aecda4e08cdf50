package com.jh.immediatelocationinterface.model;

import java.util.List;

/**
 * 立即定位响应对象
 */
public class ImmedIateLocationResponse {
	
	/**
	 * Key and value pairs of the response; the getter returns this list as it is, so it is null if
	 * never set.
	 */
	private List<LocationImmedlateData> list;

	public List<LocationImmedlateData> getList() {
		return list;
	}
	
	
}

package com.jh.patrol.model;

/**
 * Request body that names only the app.
 */
public class AppId {
	private String AppId;

	public AppId(String appId) {
		AppId = appId;
	}
}

/*
 * Immutable value for one cached request row: database id, owning user id, URL and parameter
 * string.
 */
package com.ixririo.publiccomponent.cache;

import com.jh.common.login.ILoginService;

/**
 *
 * @ClassName: CacheItem
 * @Description: 缓存item
 *
 */
public class CacheItem {

	private String mUid;

	private String mId;

	private String mUrl;

	private String mParams;

	/**
	 * For new entries: the id stays null because the row has not been inserted yet, and the user
	 * comes from the login service's last user id.
	 */
	public CacheItem(String url, String params) {
		this(null, url, params, ILoginService.getIntance().getLastUserId());
	}

	/**
	 * Arguments are ordered id, url, params, uid, which differs from the field order.
	 */
	public CacheItem(String id, String url, String params, String uid) {
		mUrl = url;
		mParams = params;
		mUid = uid;
		mId = id;
	}

	public String getUid() {
		return mUid;
	}

	public String getId() {
		return mId;
	}

	public String getUrl() {
		return mUrl;
	}

	public String getParam() {
		return mParams;
	}

	@Override
	public String toString() {
		return "mid = " + mId + "\tmUid = " + mUid + "\tmUrl = " + mUrl
				+ "\tmParams = " + mParams;
	}
}

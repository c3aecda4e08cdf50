/*
 * Wraps a HashMap whose keys are trimmed and upper-cased on every put, get, containsKey and
 * remove, so "abc " and "ABC" reach the same entry. A null key throws on toUpperCase.
 */
package com.jh.storeslivecomponent.xml;

import java.util.HashMap;

/**
 * 不区分大小写的map
 */
public class UpperCaseHashMap {

	private HashMap<String, String> mMap = new HashMap<String, String>();

	public boolean containsKey(String key) {
		return mMap.containsKey(key.toUpperCase().trim());
	}

	public String get(String key) {
		return mMap.get(key.toUpperCase().trim());
	}

	public String put(String key, String value) {
		return mMap.put(key.toUpperCase().trim(), value);
	}

	public String remove(String key) {
		return mMap.remove(key.toUpperCase().trim());
	}

}

/*
 * Holds the name, id, icon and store id of a mall search hit. Each getter URL-decodes the stored
 * value as GBK. If decoding throws, the getter prints the exception and returns "", so a getter
 * returns either the decoded text or "".
 */
package com.jh.searchinterface.dto;

import java.net.URLDecoder;

public class SearchResultMallContentDTO {

	private String icon;
	private String id;
	private String name;
	private String storeid;

	public String getId() {
		String value = "";
		try {
			value = URLDecoder.decode(id, "gbk");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIcon() {
		String value = "";
		try {
			value = URLDecoder.decode(icon, "gbk");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getName() {
		String value = "";
		try {
			value = URLDecoder.decode(name, "gbk");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStoreid() {
		String value = "";
		try {
			value = URLDecoder.decode(storeid, "gbk");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Lowercased after decoding, so ids that differ only in letter case come out equal; the
		// default locale's rules apply.
		return value.toLowerCase();
	}

	public void setStoreid(String storeid) {
		this.storeid = storeid;
	}

}

package com.jh.network.netconent.bean;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.message.BasicHeaderValueParser;

/**
 * One response header value, as JHOkHttpClient hands it out.
 */
public class JHHeader implements Header {
	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public HeaderElement[] getElements() {
		return value == null ? new HeaderElement[0] : BasicHeaderValueParser.parseElements(value, null);
	}
}

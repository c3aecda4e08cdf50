package com.jh.paymentcomponentinterface.model;

/**
 * 要在网页中打开的栏目：名称和地址
 */
public class CusTomTable {
	private String name;
	private String hrefUrl;

	public void setName(String name) {
		this.name = name;
	}

	public void setHrefUrl(String hrefUrl) {
		this.hrefUrl = hrefUrl;
	}

	public String getName() {
		return name;
	}

	public String getHrefUrl() {
		return hrefUrl;
	}
}

package com.jh.placerTemplate.model;

/**
 * 布局菜单信息接口的返回：版本和各配置文件的下载地址。
 */
public class BacLayoutMenu {
	private String LayoutVersion;
	private String AndroidMenuUrl;
	private String LayoutUrl;
	private String ColumnLayoutUrl;

	public String getLayoutVersion() {
		return LayoutVersion;
	}

	public String getAndroidMenuUrl() {
		return AndroidMenuUrl;
	}

	public String getLayoutUrl() {
		return LayoutUrl;
	}

	public String getColumnLayoutUrl() {
		return ColumnLayoutUrl;
	}
}

package com.jh.jhwebview.localfile;

/**
 * 网页传来的本地文件选择参数
 */
public class LocalFileContent {
	private String browseModule;
	private String checkModule;
	private String switchModule;

	public String getBrowseModule() {
		return browseModule;
	}

	public String getCheckModule() {
		return checkModule;
	}

	public String getSwitchModule() {
		return switchModule;
	}
}

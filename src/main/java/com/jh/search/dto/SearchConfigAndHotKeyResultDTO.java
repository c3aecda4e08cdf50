package com.jh.search.dto;

/**
 * Answer of the search-settings request: the app's search settings and the hot words of the
 * requested project.
 */
public class SearchConfigAndHotKeyResultDTO {
	private SearchConfigSettingsDTO appSearchSettings;
	private HotKeyResultDTO hotWords;

	public SearchConfigSettingsDTO getAppSearchSettings() {
		return appSearchSettings;
	}

	public void setAppSearchSettings(SearchConfigSettingsDTO appSearchSettings) {
		this.appSearchSettings = appSearchSettings;
	}

	public HotKeyResultDTO getHotWords() {
		return hotWords;
	}

	public void setHotWords(HotKeyResultDTO hotWords) {
		this.hotWords = hotWords;
	}
}

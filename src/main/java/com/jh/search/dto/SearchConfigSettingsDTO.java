/*
 * Search settings returned for an app: how hot words are obtained, which search entries are
 * enabled, and the default search type. The range and default type are stored as a raw string and
 * int, and their getters translate them into search types, so callers only ever see the enum.
 */
package com.jh.search.dto;

import android.text.TextUtils;

import com.jh.searchinterface.contants.SearchEnum;

import java.util.ArrayList;
import java.util.List;

public class SearchConfigSettingsDTO {
	private String appId;
	/**
	 * hotWordsSource : 热词获取方式 0按订阅 ,1按配置
	 */
	private int hotWordsSource;
	/**
	 * searchRange : "热点搜索范围
	 * 格式： "1,2,3"；1：新闻圈，2：应用圈，3:直播
	 */
	private String searchRange;
	/**
	 * searchType : 默认搜索方式
	 */
	private int searchType;
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public int getHotWordsSource() {
		return hotWordsSource;
	}
	public void setHotWordsSource(int hotWordsSource) {
		this.hotWordsSource = hotWordsSource;
	}
	/**
	 * Splits on commas and maps codes 1 to 4 to Library, Mall, Live and LiveStore, skipping
	 * unknown codes, so "1,3,9" yields [Library, Live]; pieces are not trimmed, so "1, 3" yields
	 * only Library. Null or empty input returns null, not an empty list, and each call builds a
	 * new list.
	 */
	public List<SearchEnum.SearchType> getSearchRange() {
		List<SearchEnum.SearchType> searchRanges = null;
		if (!TextUtils.isEmpty(searchRange)) {
			searchRanges = new ArrayList<SearchEnum.SearchType>();
			String[] searchRanges2 = searchRange.split(",");
			for(String temp : searchRanges2) {
				if(temp.equals("1")) {
					searchRanges.add(SearchEnum.SearchType.Library);
				}else if(temp.equals("2")) {
					searchRanges.add(SearchEnum.SearchType.Mall);
				}else if(temp.equals("3")) {
					searchRanges.add(SearchEnum.SearchType.Live);
				}else if(temp.equals("4")) {
					searchRanges.add(SearchEnum.SearchType.LiveStore);
				}
			}
		}
		return searchRanges;
	}
	public void setSearchRange(String searchRange) {
		this.searchRange = searchRange;
	}
	/**
	 * Uses the same codes as the range; 0 or any other value gives UnAvailable.
	 */
	public  SearchEnum.SearchType getSearchType() {
		SearchEnum.SearchType type;
		switch (searchType) {
		case 1:
			type = SearchEnum.SearchType.Library;
			break;
		case 2:
			type = SearchEnum.SearchType.Mall;
			break;
		case 3:
			type = SearchEnum.SearchType.Live;
			break;
		case 4:
			type = SearchEnum.SearchType.LiveStore;
			break;
		default:
			type = SearchEnum.SearchType.UnAvailable;
			break;
		}
		return type;
	}
	public void setSearchType(int searchType) {
		this.searchType = searchType;
	}
}

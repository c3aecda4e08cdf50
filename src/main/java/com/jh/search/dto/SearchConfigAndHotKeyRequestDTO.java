/*
 * Request body for fetching search settings and hot words: an app id, a command that is always
 * "get" because it has no setter, and a project name derived from a search type.
 */
package com.jh.search.dto;

import com.jh.searchinterface.contants.SearchEnum;

public class SearchConfigAndHotKeyRequestDTO {
	/**
	 * appid : 应用ID
	 *  
	 *   project ：热词项目名，类似SearchType
	 *   
	 */
	private String appId;
	private String cmd = "get";
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public String getCmd() {
		return cmd;
	}
	private String project;
	public String getProject() {
		return project;
	}
	/**
	 * Library, Mall, Live and LiveStore become news, item, live and liveStore; every other type,
	 * UnAvailable included, falls back to news.
	 */
	public void setProject(SearchEnum.SearchType type) {
		if(type==SearchEnum.SearchType.Library) {
			project = "news";
		} else if(type==SearchEnum.SearchType.Mall) {
			project = "item";
		} else if(type==SearchEnum.SearchType.Live) {
			project = "live";
		} else if(type==SearchEnum.SearchType.LiveStore) {
			project = "liveStore";
		}else {
			project = "news";
		}
	}
	
}

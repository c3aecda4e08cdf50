/*
 * Header of a hot-word response, holding a cost string and a project name that the getter turns
 * into a search type.
 */
package com.jh.search.dto;

import com.jh.searchinterface.contants.SearchEnum;

public class HotKeyResultHeaderDTO {

	private String Cost;
	private String project;
	public String getCost() {
		return Cost;
	}
	public void setCost(String cost) {
		Cost = cost;
	}
	/**
	 * Any project name other than news, items, live or liveStore yields UnAvailable.
	 */
	public SearchEnum.SearchType getProject() {
		return project.equals("news") ? SearchEnum.SearchType.Library : project.equals("items") ? SearchEnum.SearchType.Mall : project.equals("live") ? SearchEnum.SearchType.Live : project.equals("liveStore") ? SearchEnum.SearchType.LiveStore: SearchEnum.SearchType.UnAvailable;
	}
	public void setProject(String project) {
		this.project = project;
	}
	
}

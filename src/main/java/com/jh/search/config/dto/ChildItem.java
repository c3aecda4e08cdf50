package com.jh.search.config.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * A sort item of a search entry (childSearchConfig.xml): sort 0 means it sorts both ways, starting
 * ascending when sortDefault is 0; filter items open the filter; items with part items open a
 * drop-down list.
 */
public class ChildItem {
	private String name;
	private String sortType;
	private int sort = -1;
	private int sortDefault;
	private int pageSize;
	private boolean filter;
	private List<ChildPartItem> partItems = new ArrayList<ChildPartItem>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSortType() {
		return sortType;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public int getSortDefault() {
		return sortDefault;
	}

	public void setSortDefault(int sortDefault) {
		this.sortDefault = sortDefault;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public boolean isFilter() {
		return filter;
	}

	public void setFilter(boolean filter) {
		this.filter = filter;
	}

	public List<ChildPartItem> getPartItems() {
		return partItems;
	}
}

package com.jh.search.config.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * One search entry (search type) of mainSearchConfig.xml.
 */
public class MainItem {
	private String id;
	/** SearchEnum.SearchType value */
	private int type;
	private String name;
	/** 类型图标上的简称 */
	private String abbreviate;
	private String iconcolor;
	/** 搜索的基础地址 */
	private String url;
	private int pagesize;
	/** 联想条数 */
	private int hintcount;
	/** 联想是否显示结果数 */
	private boolean showhintresultcount;
	private boolean show = true;
	/** 筛选项 */
	private List<MainPartItem> partitems = new ArrayList<MainPartItem>();
	/** 筛选列表项 */
	private List<MainPartListItem> partlistitems = new ArrayList<MainPartListItem>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAbbreviate() {
		return abbreviate;
	}

	public void setAbbreviate(String abbreviate) {
		this.abbreviate = abbreviate;
	}

	public String getIconcolor() {
		return iconcolor;
	}

	public void setIconcolor(String iconcolor) {
		this.iconcolor = iconcolor;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getPagesize() {
		return pagesize;
	}

	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}

	public int getHintcount() {
		return hintcount;
	}

	public void setHintcount(int hintcount) {
		this.hintcount = hintcount;
	}

	public boolean isShowhintresultcount() {
		return showhintresultcount;
	}

	public void setShowhintresultcount(boolean showhintresultcount) {
		this.showhintresultcount = showhintresultcount;
	}

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public List<MainPartItem> getPartitems() {
		return partitems;
	}

	public List<MainPartListItem> getPartlistitems() {
		return partlistitems;
	}
}

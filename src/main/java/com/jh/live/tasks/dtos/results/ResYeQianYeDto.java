/*
 * Groups a category-list object, a live-sources object, a show-type string and a list of category
 * tabs. Each is stored and returned by reference, with no checks.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

/**
 *	从分类列表页到直播也返回对象
 *
 */
public class ResYeQianYeDto extends BaseDto  {

	/** 直播列表内容**/
	private ResFenLeiLieBiaoDto fLiveCategory;
	/** 直播最终显示的源 **/
	private ResLiveSourcesDto fLiveSource;

	/**
	 * A free-form String, with no set of allowed values enforced here.
	 */
	private String showType;

	private List<ResCategoryDto> tabs;

	public ResFenLeiLieBiaoDto getfLiveCategory() {
		return fLiveCategory;
	}
	public void setfLiveCategory(ResFenLeiLieBiaoDto fLiveCategory) {
		this.fLiveCategory = fLiveCategory;
	}
	public ResLiveSourcesDto getfLiveSource() {
		return fLiveSource;
	}
	public void setfLiveSource(ResLiveSourcesDto fLiveSource) {
		this.fLiveSource = fLiveSource;
	}

	public String getShowType() {
		return showType;
	}

	public void setShowType(String showType) {
		this.showType = showType;
	}

	public List<ResCategoryDto> getTabs() {
		return tabs;
	}

	public void setTabs(List<ResCategoryDto> tabs) {
		this.tabs = tabs;
	}
}

/*
 * Pairs a title string with a support-library Fragment so the two can be stored and passed around
 * as one object.
 */
package com.jh.qgp.goodsuit.dto;

import android.support.v4.app.Fragment;

/**
 * 页面对象的包装
 *
 */
public class PagerGoodsSuitData {

    private String pagerTitle; //显示的商品标题
    private Fragment pager;//页面数据
	public String getPagerTitle() {
		return pagerTitle;
	}
	public void setPagerTitle(String pagerTitle) {
		this.pagerTitle = pagerTitle;
	}
	public Fragment getPager() {
		return pager;
	}
	public void setPager(Fragment pager) {
		this.pager = pager;
	}
	
	
}

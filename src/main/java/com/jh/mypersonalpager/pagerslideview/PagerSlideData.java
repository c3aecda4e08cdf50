package com.jh.mypersonalpager.pagerslideview;

import android.support.v4.app.Fragment;

/**
 * One page of a PagerSlideView: its fragment and its tab title.
 */
public class PagerSlideData {
	private Fragment pager;
	private String pagerTitle;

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

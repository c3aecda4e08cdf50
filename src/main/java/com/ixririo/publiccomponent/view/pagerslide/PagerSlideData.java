/*
 * Pairs one page fragment with its tab title. PagerSlideView keeps only entries that have a
 * non-empty title and a non-null fragment.
 */
package com.ixririo.publiccomponent.view.pagerslide;

import android.support.v4.app.Fragment;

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

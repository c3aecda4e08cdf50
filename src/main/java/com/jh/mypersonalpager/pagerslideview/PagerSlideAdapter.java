package com.jh.mypersonalpager.pagerslideview;

import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages of a PagerSlideView, read from a list that its owner fills; the owner calls
 * notifyDataSetChanged after changing it.
 */
public class PagerSlideAdapter extends com.ixririo.publiccomponent.view.pagerslide.PagerSlideAdapter {

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public PagerSlideAdapter(FragmentManager fm, List<PagerSlideData> datas) {
		super(fm, (List) datas);
	}
}

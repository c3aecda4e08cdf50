package com.jh.jhwebview.morebutton;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * “更多”菜单的菜单项：每项以 view.getTag(Integer.MAX_VALUE) 为标识，按网页的要求显示或隐藏
 */
public class MoreButtonHelper {
	private MoreButtonCallback callback;
	private LinearLayout container;
	private List<View> views = new ArrayList<View>();
	private List<String> defaultShow = new ArrayList<String>();
	private boolean hideMore;

	public MoreButtonHelper(MoreButtonCallback callback, LinearLayout container) {
		this.callback = callback;
		this.container = container;
	}

	public void addView(View view) {
		views.add(view);
		if (view.getVisibility() == View.VISIBLE) {
			addDefaultShow(getTag(view));
		}
	}

	public void addDefaultShow(String tag) {
		if (tag != null && !defaultShow.contains(tag)) {
			defaultShow.add(tag);
		}
	}

	public View getView(String tag) {
		for (View view : views) {
			if (tag != null && tag.equals(getTag(view))) {
				return view;
			}
		}
		return null;
	}

	/** 把菜单项依次放入菜单 */
	public void refreshViews() {
		container.removeAllViews();
		for (View view : views) {
			if (view.getParent() == null) {
				container.addView(view);
			}
		}
	}

	public boolean isHideMore() {
		return hideMore;
	}

	public void setHideMore(boolean hideMore) {
		this.hideMore = hideMore;
	}

	/** 网页的要求交给页面，页面在合适时调用 setViewVisibility */
	public void controlMoreButton(boolean isShow, List<String> tagsShow, List<String> tagsHidden) {
		if (callback != null) {
			callback.controlMoreButton(isShow, tagsShow, tagsHidden);
		}
	}

	/** 先恢复默认显示的项，再按要求显示、隐藏 */
	public void setViewVisibility(boolean isShow, List<String> tagsShow, List<String> tagsHidden) {
		for (View view : views) {
			String tag = getTag(view);
			int visibility = defaultShow.contains(tag) ? View.VISIBLE : View.GONE;
			if (tagsShow != null && tagsShow.contains(tag)) {
				visibility = View.VISIBLE;
			}
			if (tagsHidden != null && tagsHidden.contains(tag)) {
				visibility = View.GONE;
			}
			view.setVisibility(isShow ? visibility : View.GONE);
		}
	}

	private String getTag(View view) {
		Object tag = view.getTag(Integer.MAX_VALUE);
		return tag == null ? null : tag.toString();
	}
}

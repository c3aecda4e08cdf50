package com.jh.jhwebview.morebutton;

import java.util.List;

/**
 * 网页传来的“更多”按钮控制参数
 */
public class MoreButtonControlDTO {
	private boolean showMoreButton;
	private List<String> showItemViews;
	private List<String> hiddenItemViews;

	public boolean getShowMoreButton() {
		return showMoreButton;
	}

	public List<String> getShowItemViews() {
		return showItemViews;
	}

	public List<String> getHiddenItemViews() {
		return hiddenItemViews;
	}
}

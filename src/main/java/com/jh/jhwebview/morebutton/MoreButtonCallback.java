package com.jh.jhwebview.morebutton;

import java.util.List;

/**
 * 网页要求控制“更多”按钮：是否显示，及要显示、隐藏的菜单项标识
 */
public interface MoreButtonCallback {
	void controlMoreButton(boolean isShow, List<String> tagsShow, List<String> tagsHidden);
}

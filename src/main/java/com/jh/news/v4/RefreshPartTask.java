package com.jh.news.v4;

import android.content.Context;
import android.view.View;

import com.jh.common.about.view.PullToRefreshView;

import java.util.List;

/**
 * 栏目新闻刷新: the newest news of a part (NewRefreshPartTask's query), through LoadMoreNewsTask's
 * hooks.
 */
public class RefreshPartTask extends LoadMoreNewsTask {
	public RefreshPartTask(Context context, int position, List<PartDTO> parts, View view, PullToRefreshView view2,
			String parentId, String lbsCode) {
		super(context, position, parts, view, view2, parentId, lbsCode, true);
	}
}

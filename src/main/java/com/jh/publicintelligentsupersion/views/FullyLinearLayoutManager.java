package com.jh.publicintelligentsupersion.views;

import android.content.Context;

/**
 * 列表高度随内容展开的纵向布局管理器
 */
public class FullyLinearLayoutManager extends com.jh.precisecontrolcom.patrol.utils.FullyLinearLayoutManager {

	public FullyLinearLayoutManager(Context context) {
		super(context);
	}
}

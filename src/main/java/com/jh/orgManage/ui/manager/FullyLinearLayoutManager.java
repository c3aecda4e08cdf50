package com.jh.orgManage.ui.manager;

import android.content.Context;

/**
 * 列表高度随内容展开的布局管理器
 */
public class FullyLinearLayoutManager extends com.jh.precisecontrolcom.patrol.utils.FullyLinearLayoutManager {

	public FullyLinearLayoutManager(Context context) {
		super(context);
	}
}

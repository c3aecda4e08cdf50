package com.pelmedor.categoryinterface.interfaces;

import android.content.Context;

/**
 * 启动分类组件的页面
 */
public interface IStartCategoryActivity {
	public static final String InterfaceName = "IStartCategoryActivity";

	void startSearchActivity(Context context);

	void startSecondCategoryActivity(Context context, String categoryId, String categoryName);

	void startCategoryStoryActivity(Context context, String categoryId, String categoryName);
}

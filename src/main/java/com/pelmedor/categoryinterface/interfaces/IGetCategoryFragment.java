package com.pelmedor.categoryinterface.interfaces;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * 获取分类组件的fragment
 */
public interface IGetCategoryFragment {
	public static final String InterfaceName = "IGetCategoryFragment";

	Fragment getCategoryFragment(FragmentActivity context, int categoryLayoutType);

	Fragment getCategoryFragment(FragmentActivity context);

	Fragment getNewestFragment(FragmentActivity context);

	Fragment getTotleFragment(FragmentActivity context);

	Fragment getTotleFragment(FragmentActivity context, int per_layout_type);
}

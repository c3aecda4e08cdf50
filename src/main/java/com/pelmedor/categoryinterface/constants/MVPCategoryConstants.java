package com.pelmedor.categoryinterface.constants;

public class MVPCategoryConstants {
	/**
	 * 分类组件名称
	 */
	public static final String MVPCategory = "MVPCategory";
}

package com.jh.goodslisttemplate.interfaces;

/**
 * 模板列表的数据
 */
public interface ITemplateDataBindlistener {
	int getDataCount();

	Object getItem(int position);
}

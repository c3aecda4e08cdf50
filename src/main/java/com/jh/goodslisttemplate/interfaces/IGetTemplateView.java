package com.jh.goodslisttemplate.interfaces;

import com.jh.goodslisttemplate.BaseTemplateFragment;

/**
 * 按页面名称和模板类型取商品列表模板
 */
public interface IGetTemplateView {
	BaseTemplateFragment getTemplateView(String pageName, String pageType);

	/**
	 * @param iCommonAction 模板的 ITemplateAction
	 */
	ISingleMulChange getTemplateAdapter(String pageName, String pageType, Object iCommonAction);
}

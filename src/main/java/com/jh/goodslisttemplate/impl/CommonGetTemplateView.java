/*
 * Chooses which list fragment and which adapter to build from a page name and a template type,
 * both compared case-insensitively. getTemplateView maps the activity, category, shop and search
 * page names to a fragment. For category, shop and search pages it picks a YJ variant when
 * YJViewUtils.isYJComponent returns true. The activity list always gets CommonTemplateFragment.
 * getTemplateAdapter builds an adapter only for the search page. Both methods return null for any
 * other page name or for a type other than 1 or 2, so callers must handle null.
 */
package com.jh.goodslisttemplate.impl;

import com.jh.goodslisttemplate.BaseTemplateFragment;
import com.jh.goodslisttemplate.common.adapter.CommonTemplateAdapter;
import com.jh.goodslisttemplate.common.fragment.CommonTempYJSearchFragment;
import com.jh.goodslisttemplate.common.fragment.CommonTemplateFragment;
import com.jh.goodslisttemplate.common.fragment.CommonTemplateYJFragment;
import com.jh.goodslisttemplate.constants.TemplateConstants;
import com.jh.goodslisttemplate.interfaces.IGetTemplateView;
import com.jh.goodslisttemplate.interfaces.ISingleMulChange;
import com.jh.goodslisttemplate.interfaces.ITemplateAction;
import com.jh.qgp.utils.YJViewUtils;

public class CommonGetTemplateView implements IGetTemplateView {

	@Override
	public BaseTemplateFragment getTemplateView(String pageName, String pageType) {
		BaseTemplateFragment newInstance = null;
		// Each matching branch creates a new instance on every call; nothing is reused between
		// calls.
		if (TemplateConstants.COMMONACTIVEGOODSLIST.equalsIgnoreCase(pageName)) {
			// 活动列表
			if (TemplateConstants.TEMPLATE_TYPE_ONE.equalsIgnoreCase(pageType) || (TemplateConstants.TEMPLATE_TYPE_TWO.equalsIgnoreCase(pageType))) {
				newInstance = new CommonTemplateFragment();
			}
		} else if (TemplateConstants.SORTGOODSLIST.equalsIgnoreCase(pageName)) {
			// 分类列表
			if (TemplateConstants.TEMPLATE_TYPE_ONE.equalsIgnoreCase(pageType) || (TemplateConstants.TEMPLATE_TYPE_TWO.equalsIgnoreCase(pageType))) {
				if (YJViewUtils.isYJComponent()) {
					newInstance = new CommonTemplateYJFragment();
				} else {
					newInstance = new CommonTemplateFragment();
				}

			}
		} else if (TemplateConstants.SHOPGOODSLIST.equalsIgnoreCase(pageName)) {
			// 店铺列表
			if (TemplateConstants.TEMPLATE_TYPE_ONE.equalsIgnoreCase(pageType) || (TemplateConstants.TEMPLATE_TYPE_TWO.equalsIgnoreCase(pageType))) {
				// For example, a shop page of type 2 gives CommonTemplateYJFragment when
				// isYJComponent returns true, and CommonTemplateFragment otherwise.
				if (YJViewUtils.isYJComponent()) {
					newInstance = new CommonTemplateYJFragment();
				} else {
					newInstance = new CommonTemplateFragment();
				}

			}
		} else if (TemplateConstants.SEARCHGOODSLIST.equalsIgnoreCase(pageName)) {
			// 搜索
			if (TemplateConstants.TEMPLATE_TYPE_ONE.equalsIgnoreCase(pageType) || (TemplateConstants.TEMPLATE_TYPE_TWO.equalsIgnoreCase(pageType))) {
				if (YJViewUtils.isYJComponent()) {
					// The search page has its own YJ fragment, while category and shop pages share
					// CommonTemplateYJFragment.
					newInstance = new CommonTempYJSearchFragment();
				} else {
					newInstance = new CommonTemplateFragment();
				}

			}
		}
		return newInstance;
	}

	@Override
	public ISingleMulChange getTemplateAdapter(String pageName, String pageType, Object iCommonAction) {
		ISingleMulChange iSingleMulChange = null;
		if (TemplateConstants.SEARCHGOODSLIST.equalsIgnoreCase(pageName)) {
			// 搜索
			if (TemplateConstants.TEMPLATE_TYPE_ONE.equalsIgnoreCase(pageType) || (TemplateConstants.TEMPLATE_TYPE_TWO.equalsIgnoreCase(pageType))) {
				// The action object is cast to ITemplateAction, so passing any other non-null type
				// throws ClassCastException.
				iSingleMulChange = new CommonTemplateAdapter((ITemplateAction)iCommonAction);
			}
		}
		return iSingleMulChange;
	}

}

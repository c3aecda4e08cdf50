/*
 * Callback contract between a template and its host. The template reports view states such as no
 * data, a web failure or a shown view, and passes data and item-bind events back. It also pulls
 * its business DTO, data-bind listeners, and filter and shop info from the host.
 */
package com.jh.goodslisttemplate.interfaces;

import com.jh.goodslisttemplate.dto.TemplateBusinessDTO;

public interface ITemplateAction {
	public void showNoDataView(String tip);

	public void showView(boolean isSpecail, boolean isShowFooter, String tip);

	public void getData(Object dataBean);

	public void getShopNameDataBinded(Object iTemplateData, int position);

	public void getShopNameDataBind(Object iTemplateData, int position);

	public void getItemViewDataBind(Object object, int listViewType);

	public void getItemViewDataBinded(Object object, int listViewType);

	public void showWebFailed();

	public void clearSearchStatus(Object dataBean);

	public ITemplateDataBindlistener getTemplateDataBind();

	public ITemplateDataBindlistener getShopNameDataBind();

	public TemplateBusinessDTO getBusniessDTO();

	public IFilterInfoBindlistener getFilterInfo();

	public IShopInfoBindlistener getShopInfo();
}

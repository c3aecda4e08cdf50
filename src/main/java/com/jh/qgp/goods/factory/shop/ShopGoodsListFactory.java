package com.jh.qgp.goods.factory.shop;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.jh.component.getImpl.ImplerControl;
import com.jh.goodslisttemplate.constants.TemplateConstants;
import com.jh.goodslisttemplate.interfaces.IGetTemplateView;
import com.jh.goodslisttemplate.interfaces.ITemplateImplInit;
import com.jh.goodslisttemplate.interfaces.ITemplateTitleChanged;
import com.jh.goodslisttemplate.parse.TemplateParseXmlUtils;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.control.ShopGoodsListControllerNew;
import com.jh.qgp.goods.model.ShopGoodsListModelNew;

/**
 * Builds the shop goods list's template fragment and the impl that feeds it.
 */
public class ShopGoodsListFactory {

	private ITemplateImplInit iTemplateImpl = null;

	public Fragment getFragment(ShopGoodsListControllerNew controller, ShopGoodsListModelNew model,
			ITemplateTitleChanged listener) {
		Fragment fragment = null;
		TemplateParseXmlUtils parseXmlUtils = new TemplateParseXmlUtils();
		String pageType = parseXmlUtils.getTmeplateByBussiness(TemplateConstants.SHOPGOODSLIST);
		if (!TextUtils.isEmpty(pageType)) {
			iTemplateImpl = new ShopGoodsListTemplateImpl(controller, model);
			CoreApi.getInstance().getEventControler().register(iTemplateImpl);
			IGetTemplateView templateViewInterface = (IGetTemplateView) ImplerControl.getInstance()
					.getImpl(TemplateConstants.COMPONENT_NAME, "IGetTemplateView", null);
			if (templateViewInterface != null) {
				fragment = TemplateParseXmlUtils.getTemplete(templateViewInterface, pageType,
						TemplateConstants.SHOPGOODSLIST, listener, iTemplateImpl);
				iTemplateImpl.setTemplate(fragment);
			}
		}
		return fragment;
	}

	/** Call once the list is done with, so the event bus lets go of the impl. */
	public void unRegister() {
		if (iTemplateImpl != null) {
			CoreApi.getInstance().getEventControler().unregister(iTemplateImpl);
		}
	}
}

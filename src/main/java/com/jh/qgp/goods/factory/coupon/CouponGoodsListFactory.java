/*
 * Builds the goods-list fragment from a page template. It looks up the template type configured
 * for the shop goods list and wraps the given controller and model in a
 * CouponGoodsListTemplateYJImpl. That object is registered on the core event controller, and the
 * template component is then asked for the fragment. unRegister removes the registered object
 * afterwards.
 */
package com.jh.qgp.goods.factory.coupon;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.jh.component.getImpl.ImplerControl;
import com.jh.goodslisttemplate.constants.TemplateConstants;
import com.jh.goodslisttemplate.interfaces.IGetTemplateView;
import com.jh.goodslisttemplate.interfaces.ITemplateImplInit;
import com.jh.goodslisttemplate.interfaces.ITemplateTitleChanged;
import com.jh.goodslisttemplate.parse.TemplateParseXmlUtils;
import com.jh.qgp.core.CoreApi;

/**
 * 工厂
 */
public class CouponGoodsListFactory {

	private ITemplateImplInit iTemplateImpl = null;
	
	/**
	 * 获取fragment
	 * @return
	 */
	public Fragment getFragment(CouponShopGoodsListController controller,CouponShopGoodsListModel model,ITemplateTitleChanged listener){
		Fragment fragment = null;
		TemplateParseXmlUtils parseXmlUtils = new TemplateParseXmlUtils();
		String pageType = parseXmlUtils.getTmeplateByBussiness(TemplateConstants.SHOPGOODSLIST);
		// An empty template type returns a null fragment and registers nothing.
		if(!TextUtils.isEmpty(pageType)){
			iTemplateImpl = new CouponGoodsListTemplateYJImpl(controller,model);
			CoreApi.getInstance().getEventControler().register(iTemplateImpl);
			IGetTemplateView templateViewInterface = (IGetTemplateView) ImplerControl.getInstance().getImpl(TemplateConstants.COMPONENT_NAME, "IGetTemplateView", null);
			if(templateViewInterface != null){
				fragment = TemplateParseXmlUtils.getTemplete(templateViewInterface, pageType, TemplateConstants.SHOPGOODSLIST, listener, iTemplateImpl);
				// Hands the fragment back to the impl, which forwards its show calls to it.
				iTemplateImpl.setTemplate(fragment);
			}
		}
		return fragment;
	}
	
	public void unRegister(){
		if(iTemplateImpl != null){
			CoreApi.getInstance().getEventControler().unregister(iTemplateImpl);
		}
	}
	
}

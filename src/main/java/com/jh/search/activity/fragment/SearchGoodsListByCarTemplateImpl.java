/*
 * Binds search result rows like its parent and adds an add-to-cart button to each row. Each bind
 * runs the parent's binding first, which hides the cart button, and then this class's own initData
 * decides the button's visibility again, so the order of those two calls matters. The row position
 * is stored as the button's tag, and one shared listener reads it back on click, builds a cart
 * entry from the model's item and hands it to CommodityAttrController.
 */
package com.jh.search.activity.fragment;

import android.app.Activity;
import android.view.View;

import com.jh.common.app.application.AppSystem;
import com.jh.goodslisttemplate.viewhodler.CommonListViewHodler;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.ShoppingCartLocalDataDTO;
import com.jh.qgp.shoppingcart.controller.CommodityAttrController;
import com.jh.search.controller.SearchMallFragmentController;
import com.jh.search.model.SearchMallModel;
import com.jh.searchinterface.dto.SearchResultMallDTO;

public class SearchGoodsListByCarTemplateImpl extends SearchGoodsListTemplateImpl {
	/**
	 * One listener instance serves every row and tells rows apart only by the position tag set in
	 * initData.
	 */
	private View.OnClickListener catrtListener = new CartOnClickListener();
	private CommodityAttrController commodityAttrController = new CommodityAttrController();

	public SearchGoodsListByCarTemplateImpl(SearchMallFragmentController c,
			SearchMallModel m) {
		super(c, m);
	}

	@Override
	public void getItemViewDataBind(Object viewHodler, final int position) {
		if (model.getMallDatas() != null) {
			SearchResultMallDTO resDTO = (SearchResultMallDTO) model.getMallDatas().get(position);
			CommonListViewHodler vh = (CommonListViewHodler) viewHodler;
			// Must run before initData, because the parent's binding ends by making the cart
			// button invisible and would otherwise undo the visibility chosen below.
			super.getItemViewDataBind(viewHodler, position);
			initData(resDTO, vh, position);
			vh.shoppingCart.setOnClickListener(catrtListener);
		}
	}

	@Override
	public void getItemViewDataBinded(Object viewHodler, final int position) {
		if (model.getMallDatas() != null) {
			SearchResultMallDTO resDTO = (SearchResultMallDTO) model.getMallDatas().get(position);
			CommonListViewHodler vh = (CommonListViewHodler) viewHodler;
			super.getItemViewDataBinded(viewHodler, position);
			// No listener is attached on rebind, but the tag and visibility are still refreshed so
			// a reused holder points at its new position.
			initData(resDTO, vh, position);
		}
	}

	/**
	 * Private, so it does not override the parent's initData; both run, the parent's first.
	 * Example: promotion type 0 with stock 3 shows the button, while type 0 with stock 0, or any
	 * other type such as 5, leaves it invisible.
	 */
	private void initData(SearchResultMallDTO resDTO, CommonListViewHodler vh,
			int position) {
		vh.shoppingCart.setTag(position);
		// 促销类型为0或9999且有库存时才显示购物车按钮
		if (resDTO.getPromotiontype() == 0
				|| resDTO.getPromotiontype() == 9999) {
			if (resDTO.getStock()>0) {
				vh.shoppingCart.setVisibility(View.VISIBLE);
			} else {
				vh.shoppingCart.setVisibility(View.INVISIBLE);
			}
		} else {
			vh.shoppingCart.setVisibility(View.INVISIBLE);
		}
	}

	private class CartOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The tag holds the position written by initData during the latest bind of this
			// button.
			int position = (Integer) v.getTag();
			if (model.getMallDatas() != null) {
				SearchResultMallDTO resDTO = (SearchResultMallDTO) model.getMallDatas()
						.get(position);
				if (resDTO != null && resDTO.getContent() != null) {
					ShoppingCartLocalDataDTO shoppingCartLocalDataDTO = new ShoppingCartLocalDataDTO();
					shoppingCartLocalDataDTO
							.setAppId(resDTO.getContent().getStoreid());
					shoppingCartLocalDataDTO.setAppName("");
					shoppingCartLocalDataDTO
							.setPrice(resDTO.getRealPriceRemoveZero());
					shoppingCartLocalDataDTO.setCommodityId(resDTO.getContent()
							.getId());
					shoppingCartLocalDataDTO.setPic(resDTO.getContent()
							.getIcon());
					shoppingCartLocalDataDTO.setStock(resDTO.getStock());
					shoppingCartLocalDataDTO.setCommodityName(resDTO
							.getContent().getName());
					commodityAttrController
							.setItemData(shoppingCartLocalDataDTO);
					// Casts the button's context to Activity, so the list must sit in an Activity
					// context or this throws ClassCastException.
					commodityAttrController.addCart((Activity) v.getContext(),
							resDTO.getComattrtype(), resDTO.getContent()
									.getId(), AppSystem.getInstance()
									.getAppId(),v);
				}
			}

		}

	}

}

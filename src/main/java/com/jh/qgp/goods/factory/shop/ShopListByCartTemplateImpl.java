/*
 * Extends the shop goods template with an add-to-cart button on each row. Each bind first runs the
 * parent binding, which hides the cart button, and then this class's own initData, which shows it
 * only for eligible rows. A click on the button copies that row's goods data into a
 * ShoppingCartLocalDataDTO and hands it to CommodityAttrController.addCart along with the
 * logged-in user id.
 */
package com.jh.qgp.goods.factory.shop;

import android.app.Activity;
import android.view.View;

import com.jh.common.login.ILoginService;
import com.jh.goodslisttemplate.viewhodler.CommonListViewHodler;
import com.jh.qgp.goods.control.ShopGoodsListControllerNew;
import com.jh.qgp.goods.dto.shop.CommodityListDTO;
import com.jh.qgp.goods.model.ShopGoodsListModelNew;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.ShoppingCartLocalDataDTO;
import com.jh.qgp.shoppingcart.controller.CommodityAttrController;

public class ShopListByCartTemplateImpl extends ShopGoodsListTemplateImpl{

	public ShopListByCartTemplateImpl(ShopGoodsListControllerNew controller,
			ShopGoodsListModelNew model) {
		super(controller, model);
	}
	/**
	 * 加入购物车
	 */
	private CommodityAttrController commodityAttrController = new CommodityAttrController();
	@Override
	public void getItemViewDataBind(Object obj, int position) {
		final CommodityListDTO resDTO = goodListResDTOs.get(position);
		CommonListViewHodler vh = (CommonListViewHodler) obj;
		// Order matters: the parent binding sets the cart button INVISIBLE, and the initData below
		// must run after it, or every button would stay hidden.
		super.getItemViewDataBind(obj, position);
		initData(resDTO, vh, position);
		vh.shoppingCart.setOnClickListener(catrtListener);
	}

	@Override
	public void getItemViewDataBinded(Object obj, int position) {
		final CommodityListDTO resDTO = goodListResDTOs.get(position);
		CommonListViewHodler vh = (CommonListViewHodler) obj;
		super.getItemViewDataBinded(obj, position);
		initData(resDTO, vh, position);
	}
	/**
	 * Private, so it is a separate method from the parent's private initData rather than an
	 * override.
	 */
	private void initData(CommodityListDTO resDTO,CommonListViewHodler vh,int position){
		// The position tag is read back by CartOnClickListener to find the row.
		vh.shoppingCart.setTag(position);
		// The button shows only for promotion type 0 or 9999 with stock above 0. Type 0 with stock
		// 5 shows it, type 0 with stock 0 hides it, and type 1 with stock 5 hides it.
		if((resDTO.getPromotionType()==0 ||resDTO.getPromotionType() == 9999) && resDTO.getStock()>0){
			vh.shoppingCart.setVisibility(View.VISIBLE);
		}else{
			vh.shoppingCart.setVisibility(View.INVISIBLE);
		}
	}
	private class CartOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			int position = (Integer) v.getTag();
			final CommodityListDTO resDTO = goodListResDTOs.get(position);
			// The cart entry is filled from the row, using the price with trailing zeros removed.
			ShoppingCartLocalDataDTO shoppingCartLocalDataDTO = new ShoppingCartLocalDataDTO();
			shoppingCartLocalDataDTO.setAppId(resDTO.getAppId());
			shoppingCartLocalDataDTO.setAppName(resDTO.getAppName());
			shoppingCartLocalDataDTO.setPrice(resDTO.getRealPriceRemoveZero());
			shoppingCartLocalDataDTO.setCommodityId(resDTO.getId());
			shoppingCartLocalDataDTO.setPic(resDTO.getPic());
			shoppingCartLocalDataDTO.setStock(resDTO.getStock());
			shoppingCartLocalDataDTO.setCommodityName(resDTO.getName());
			commodityAttrController.setItemData(shoppingCartLocalDataDTO);
			// The view's context is cast to Activity, so the list must be hosted directly in an
			// activity context.
			commodityAttrController.addCart((Activity)v.getContext(),resDTO.getComAttrType(),resDTO.getId(),ILoginService.getIntance().getLoginUserId(),v.getRootView(),resDTO.getSpecifications());
		}
	}
	
	private View.OnClickListener catrtListener = new CartOnClickListener();
}

/*
 * Connects the shared goods-list template to the shop controller and model. getData turns each
 * template action type into a controller call. The result comes back as a RefreshDataEvent, which
 * merges the model's list into goodListResDTOs according to the model's mode and tells the
 * template what to show. Rows are bound by position from goodListResDTOs, with the position kept
 * in the view tag so a click can open that goods' detail page. setTemplate must run before any
 * event or show call, because every show call goes through templateAction.
 */
package com.jh.qgp.goods.factory.shop;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.jh.app.util.BaseToastV;
import com.jh.component.getImpl.ImplerControl;
import com.jh.goodslisttemplate.constants.TemplateConstants;
import com.jh.goodslisttemplate.dto.TemplateBusinessDTO;
import com.jh.goodslisttemplate.dto.TemplateReqDTO;
import com.jh.goodslisttemplate.interfaces.IFilterInfoBindlistener;
import com.jh.goodslisttemplate.interfaces.IShopInfoBindlistener;
import com.jh.goodslisttemplate.interfaces.ITemplateAction;
import com.jh.goodslisttemplate.interfaces.ITemplateDataBindlistener;
import com.jh.goodslisttemplate.interfaces.ITemplateImplInit;
import com.jh.goodslisttemplate.viewhodler.CommonListViewHodler;
import com.jh.goodslisttemplate.viewhodler.ShopNameViewHodler;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.event.RefreshDataEvent;
import com.jh.qgp.goods.control.ShopGoodsListControllerNew;
import com.jh.qgp.goods.dto.category.AppNameResNewDTO;
import com.jh.qgp.goods.dto.shop.CommodityListDTO;
import com.jh.qgp.goods.model.ShopGoodsListModelNew;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.qgp.utils.NumberUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsListTemplateImpl implements ITemplateAction,ITemplateImplInit{
	/**
	 * The template that draws the views; it is null until setTemplate runs.
	 */
	private ITemplateAction templateAction;
	private ShopGoodsListControllerNew controller;
	private ShopGoodsListModelNew model;
	private Context mContext;
	/**
	 * Protected so the cart subclass can bind rows. It is replaced or appended to on each
	 * successful load.
	 */
	protected List<CommodityListDTO> goodListResDTOs = new ArrayList<CommodityListDTO>();

	public ShopGoodsListTemplateImpl(ShopGoodsListControllerNew controller,
			ShopGoodsListModelNew model) {
		super();
		this.controller = controller;
		this.model = model;
		this.mContext = controller.context;
	}
	@Override
	public void showWebFailed() {
		templateAction.showWebFailed();
	}

	@Override
	public void showNoDataView(String tips) {
		templateAction.showNoDataView(tips);
	}

	@Override
	public void showView(boolean isAutoLoadMore, boolean hasData, String message) {
		templateAction.showView(isAutoLoadMore, hasData, message);
	}

	@Override
	public ITemplateDataBindlistener getTemplateDataBind() {
		return new ITemplateDataBindlistener() {

			@Override
			public int getDataCount() {
				// A null or empty list reports 0 rows.
				return (goodListResDTOs != null && goodListResDTOs.size() > 0)? goodListResDTOs.size() : 0;
			}

			@Override
			public Object getItem(int position) {
				// A position past the last row gives null instead of throwing.
				return (goodListResDTOs != null && goodListResDTOs.size() > 0 && 
						position <= goodListResDTOs.size() - 1 )?
						goodListResDTOs.get(position) : null;
			}
		};
	}
	
	public void onEventMainThread(RefreshDataEvent event) {
		if (event.isSuccess()) {
			// NO_DATA during UP_LOAD means there are no further pages, so the rows already loaded
			// stay shown; in any other mode the empty-list tip is shown.
			if (event.getErrorMsg() != null && event.getErrorMsg().equals(RefreshDataEvent.NO_DATA)) {
				if (ActionModeEnum.UP_LOAD.equals(model.getMode())) {
					showView(false, true, null);
				} else {
					showNoDataView(mContext.getResources().getString(R.string.qgp_data_list_null));
				}
			} else {
				showViewLoadSuccess(model.getGoodListResDTOs());
				if (event.getErrorMsg() != null
						&& event.getErrorMsg().equals(RefreshDataEvent.AUTO_DATA)) {
					showView(true, true, null);
				} else {
					showView(false, true, null);
				}
			}
		} else {
			showViewLoadFailed(event.getErrorMsg());
		}
	}
	
	/**
	 * UP_LOAD appends, so 20 rows plus a page of 10 gives 30. DOWN_LOAD and every other mode
	 * replace the list with the model's list, so the old rows are dropped.
	 */
	private void showViewLoadSuccess(List<CommodityListDTO> list) {
		if (ActionModeEnum.UP_LOAD.equals(model.getMode())) {
			goodListResDTOs.addAll(list);
		} else if (ActionModeEnum.DOWN_LOAD.equals(model.getMode())) {
			goodListResDTOs = list;
		} else {
			goodListResDTOs = list;
		}
	}
	
	private void showViewLoadFailed(String failedMsg) {
		// On an initial load or reload, the exact message "无网络" shows the network failure view.
		// Any other message shows the empty view and a short toast with the message.
		if (ActionModeEnum.INIT_LOAD.equals(model.getMode()) || ActionModeEnum.RE_LOAD.equals(model.getMode())) {
			if (!TextUtils.isEmpty(failedMsg) && failedMsg.equals("无网络")) {
				showWebFailed();
			} else {
				showNoDataView(mContext.getResources().getString(R.string.qgp_data_list_null));
				BaseToastV.getInstance(mContext).showToastShort(failedMsg);
			}
		} else {
			if (ActionModeEnum.UP_LOAD.equals(model.getMode())) {
				// Only a failed UP_LOAD steps the static page counter back by one, for example 3
				// to 2; being static, it is shared by every model instance.
				ShopGoodsListModelNew.pageIndex--;
			}
			showView(false, false, failedMsg);
		}
	}
	@Override
	public void getData(Object obj) {
		TemplateReqDTO reqDTO=(TemplateReqDTO) obj;
		// Action types are compared ignoring case, and an unknown type does nothing.
		if (TemplateConstants.ACTION_INIT_LOAD.equalsIgnoreCase(reqDTO.getActionType())){
			controller.getInitInfo();
		}else if (TemplateConstants.ACTION_DOWN_LOAD.equalsIgnoreCase(reqDTO.getActionType())){
			controller.getInfoDown(null);
		}else if (TemplateConstants.ACTION_UP_LOAD.equalsIgnoreCase(reqDTO.getActionType())){
			controller.getInfoUp(null);
		}else if (TemplateConstants.ACTION_ASC_LOAD.equalsIgnoreCase(reqDTO.getActionType())){
			controller.priceSort();
		}else if (TemplateConstants.ACTION_DESC_LOAD.equalsIgnoreCase(reqDTO.getActionType())){
			controller.priceDescSort();
		}else if (TemplateConstants.ACTION_NOR_LOAD.equalsIgnoreCase(reqDTO.getActionType())){
			controller.NorSort(null);
		}else if (TemplateConstants.ACTION_SALE_LOAD.equalsIgnoreCase(reqDTO.getActionType())){
			controller.salesSort();
		}else if (TemplateConstants.ACTION_FILTER.equalsIgnoreCase(reqDTO.getActionType())){
			// The filter values are stored on the model before moreChooseSort, and getBusniessDTO
			// reads the same fields back.
			model.setAppid(reqDTO.getAppId());
			model.setAppName(reqDTO.getAppName());
			model.setMaxPrice(reqDTO.getMaxPrice());
			model.setMinPrice(reqDTO.getMinPrice());
			model.setOnlyInStock(reqDTO.isOnlyInStock());
			model.setAppNamePosition(reqDTO.getAppNamePosition());
			controller.moreChooseSort();
		}
	}

	@Override
	public void getItemViewDataBind(Object obj, int position) {
		final CommodityListDTO resDTO = goodListResDTOs.get(position);
		CommonListViewHodler vh=(CommonListViewHodler) obj;
		initData(resDTO, vh, position);
		// Only this first-bind path attaches the row click listener; getItemViewDataBinded binds
		// the data alone.
		vh.view.setOnClickListener(clickListener);
	}

	@Override
	public void getItemViewDataBinded(Object obj, int position) {
		final CommodityListDTO resDTO = goodListResDTOs.get(position);
		CommonListViewHodler vh=(CommonListViewHodler) obj;
		initData(resDTO, vh, position);
	}
	
	private void initData(CommodityListDTO resDTO,CommonListViewHodler vh,int position){
		if (resDTO != null) {
			// An empty name clears the earlier text, so a recycled row does not keep an old name.
			if(!TextUtils.isEmpty(resDTO.getName())){
				vh.name.setText(resDTO.getName());
			}else{
				vh.name.setText("");
			}
			// A null picture gives a null Uri, which clears any image left from the previous row.
			Uri uri = resDTO.getPic() == null ? null : Uri.parse(resDTO.getPic());
			vh.image.setImageURI(uri);
			vh.discountPrice.setText(NumberUtils.setTextSize(NumberUtils.getMoneySymbol()+resDTO.getRealPriceRemoveZero()));
			String price = resDTO.getPriceRemoveZero();
			if(!TextUtils.isEmpty(price)){
				TextPaint paint = vh.price.getPaint();
				// Setting the flags replaces the paint's flags, striking through the original
				// price and keeping anti-aliasing.
				paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
				vh.price.setText(NumberUtils.getMoneySymbol()+price);
				vh.price.setVisibility(View.VISIBLE);
			}else{
				vh.price.setVisibility(View.GONE);
			}
			String message = "";
			// A stock of exactly 0 shows the "已售完" label; otherwise the label is hidden.
			if(resDTO.getStock() == 0){
				message = "已售完";
			}
			if(resDTO.getState() == 1){
			}
			if(TextUtils.isEmpty(message)){
				vh.goodslist_message.setVisibility(View.GONE);
			}else{
				vh.goodslist_message.setVisibility(View.VISIBLE);
				vh.goodslist_message.setText(message);
			}
			// The click listener reads this tag to find the row.
			vh.view.setTag(position);
			// The cart button is hidden here; the cart subclass decides afterwards whether to show
			// it.
			vh.shoppingCart.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	public ITemplateDataBindlistener getShopNameDataBind() {
		// Reports no rows, so the template gets no shop-name items from this binding.
		return new ITemplateDataBindlistener() {
			
			@Override
			public int getDataCount() {
				return 0;
			}
			
			@Override
			public Object getItem(int position) {
				return null;
			}
		};
	}

	@Override
	public void getShopNameDataBind(Object obj, int position) {
		// Takes the position as an index into the model's app info list and casts each entry to
		// AppNameResNewDTO.
		AppNameResNewDTO resDTO = (AppNameResNewDTO) model.getAppInfoList().get(position);
		ShopNameViewHodler vh=(ShopNameViewHodler) obj;
		vh.mShopName.setText(resDTO.getAppName());
		vh.view.setTag(position);
	}

	@Override
	public void getShopNameDataBinded(Object obj, int position) {
		AppNameResNewDTO resDTO = (AppNameResNewDTO) model.getAppInfoList().get(position);
		ShopNameViewHodler vh=(ShopNameViewHodler) obj;
		vh.mShopName.setText(resDTO.getAppName());
		vh.view.setTag(position);
	}
	@Override
	public void setTemplate(Object templateAction) {
		this.templateAction=(ITemplateAction) templateAction;
	}
	/**
	 * One listener instance serves every row and tells rows apart by the view tag.
	 */
	private View.OnClickListener clickListener = new CommonOnClickListener();
	
	private class CommonOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			int position = (Integer) v.getTag();
			final CommodityListDTO resDTO = goodListResDTOs.get(position);
			GoodsTransInfo goodsTransInfo = new GoodsTransInfo(null, resDTO.getId(), resDTO.getName(),
					resDTO.getAppId(),resDTO.isIsActiveCrowdfunding());
			// The goods detail page is found through ImplerControl by component name; when no
			// implementation is returned, the click does nothing.
			IGoodsShowInterface iGoodsShowInterface = (IGoodsShowInterface) ImplerControl.getInstance().getImpl(
					GoodsContants.QGPGOODSCOMPONENTNAME,
					"IGoodsShowInterface", null);
			if (iGoodsShowInterface != null) {
				iGoodsShowInterface.gotoGoodsDetailActivity(mContext, goodsTransInfo);
			}
		}
		
	}

	@Override
	public IShopInfoBindlistener getShopInfo() {
		return new IShopInfoBindlistener() {
			
			@Override
			public String getAppName(int position) {
				return ((AppNameResNewDTO) model.getAppInfoList().get(position)).getAppName();
				
			}
			
			@Override
			public String getAppId(int position) {
				return ((AppNameResNewDTO) model.getAppInfoList().get(position)).getAppId();
			}
		};
	}

	@Override
	public TemplateBusinessDTO getBusniessDTO() {
		// A new object built from the model's current filter fields, so the template sees the last
		// values getData stored.
		TemplateBusinessDTO busniessDTO=new TemplateBusinessDTO();
		busniessDTO.setAppId(model.getAppid());
		busniessDTO.setAppName(model.getAppName());
		busniessDTO.setMaxPrice(model.getMaxPrice());
		busniessDTO.setMinPrice(model.getMinPrice());
		busniessDTO.setOnlyInStock(model.isOnlyInStock());
		busniessDTO.setAppNamePosition(model.getAppNamePosition());
		return busniessDTO;
	}
	@Override
	public void clearSearchStatus(Object obj) {
		
	}
	@Override
	public IFilterInfoBindlistener getFilterInfo() {
		return null;
	}
}

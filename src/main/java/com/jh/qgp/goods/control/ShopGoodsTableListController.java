/*
 * Fetches a shop's goods for a table-style list. initIntentData stores the shop id in the model,
 * using the app id when none is given. getDataInfo sends the given search DTO through a
 * GetShopDataTask, saves a non-empty goods list in the model, and posts one reused
 * RefreshDataEvent with the outcome.
 */
package com.jh.qgp.goods.control;

import android.content.Context;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPFragmentController;
import com.jh.qgp.event.RefreshDataEvent;
import com.jh.qgp.goods.dto.common.ShopListResultCDTO;
import com.jh.qgp.goods.dto.shop.CommodityListDTO;
import com.jh.qgp.goods.dto.shop.ShopGoodsReqMainNewDTO;
import com.jh.qgp.goods.dto.shop.ShopGoodsReqNewDTO;
import com.jh.qgp.goods.model.ShopGoodsTableListMode;
import com.jh.qgp.goods.task.GetShopDataTask;

import java.util.List;

public class ShopGoodsTableListController extends BaseQGPFragmentController<ShopGoodsTableListMode> {
	public Context context;
	private RefreshDataEvent refreshDataEvent;

	public ShopGoodsTableListController(Context context) {
		super(context);
		this.context = context;
		refreshDataEvent = new RefreshDataEvent();
	}

	/**
	 * A null or empty shopAppid falls back to the running app's id from AppSystem.
	 */
	public void initIntentData(Context context,String shopAppid) {
		if (TextUtils.isEmpty(shopAppid)) {
			shopAppid = AppSystem.getInstance().getAppId();
		}
		mModel.setShopId(shopAppid);
	}
	
	public void getDataInfo(final ShopGoodsReqMainNewDTO goodListReqDTO) {
		// 调接口
		GetShopDataTask getDataTask = new GetShopDataTask(context,new IGetDataCallBack<ShopListResultCDTO>() {

			@Override
			public void getDataSuccess(ShopListResultCDTO result, String flag) {
				// A null result posts nothing, so listeners never hear about that request.
				if (result != null) {
					// The app info list is read but not stored; only the goods list reaches the
					// model.
					result.getAppInfoList();
					List<CommodityListDTO> commodityListDTOs = result.getComdtyList();
					if (commodityListDTOs != null && commodityListDTOs.size() > 0) {
						// A page of 20 or more items sets AUTO_DATA, and fewer items clear the
						// message. For example, 25 items gives AUTO_DATA.
						if (commodityListDTOs.size() >= 20) {
							refreshDataEvent.setErrorMsg(RefreshDataEvent.AUTO_DATA);
						} else {
							refreshDataEvent.setErrorMsg(null);
						}
						mModel.setGoodListResDTOs(commodityListDTOs);
					} else {
						// An empty or missing list keeps the model's previous goods and reports
						// NO_DATA as a success.
						refreshDataEvent.setErrorMsg(RefreshDataEvent.NO_DATA);
					}
					refreshDataEvent.setSuccess(true);
					mEventHandler.post(refreshDataEvent);
				}
			}
			
			@Override
			public void getDataFailed(String errmsg, String flag) {
				refreshDataEvent.setSuccess(false);
				refreshDataEvent.setErrorMsg(errmsg);
				mEventHandler.post(refreshDataEvent);
			}
		}) {
			@Override
			public ShopGoodsReqNewDTO initReqDto() {
				ShopGoodsReqNewDTO dto = new ShopGoodsReqNewDTO();
				dto.setSearch(goodListReqDTO);
				return dto;
			}
		};
		addTask(getDataTask);
	}
}

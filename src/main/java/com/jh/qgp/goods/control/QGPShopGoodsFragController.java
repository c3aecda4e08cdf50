/*
 * Builds the URL for one page of a shop's goods and fetches it only when the device is online. If
 * the model holds an app id, a search endpoint is used instead. Each outcome is posted as a
 * QGPShopGoodsFragRespDTO stamped with the caller's uuid, so replies can be matched to requests; a
 * successful page is also stored in the model.
 */
package com.jh.qgp.goods.control;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.goodslisttemplate.utils.DataUtils;
import com.jh.qgp.base.BaseQGPFragmentController;
import com.jh.qgp.goods.dto.shop.QGPShopGoodsFragDTO;
import com.jh.qgp.goods.dto.shop.QGPShopGoodsFragRespDTO;
import com.jh.qgp.goods.model.QGPShopGoodsFragModel;
import com.jh.qgp.utils.HttpUtils;
import com.jh.util.NetUtils;

public class QGPShopGoodsFragController extends
		BaseQGPFragmentController<QGPShopGoodsFragModel> {

	public QGPShopGoodsFragController(Context context) {
		super(context);
	}

	public void getMyGoodsLists(String shopId, int type, int asc_DescType,
			int page, final long uuid) {
		String appId=mModel.getAppid();
		String key = mModel.getSearchKey();
		String caId = mModel.getCategoryId();
		// Default listing URL; with type 1, asc_DescType 0 and page 2 its query is
		// "?SortingField=1&SortingDirection=0&Page=2&Limit=20".
		String url = HttpUtils.geNewShopCommoditiesUrl(shopId) + "?SortingField="
				+ type + "&SortingDirection=" + asc_DescType + "&Page=" + page
				+ "&Limit=20";
		// A non-empty app id replaces the URL wholesale; with key "x y" and no category the query
		// becomes
		// "?AppId=...&ShopId=...&Key=x%20y&SortingField=...&SortingDirection=...&Page=...&Limit=20".
		if(!TextUtils.isEmpty(appId)){//店铺内部搜索
			url = HttpUtils.getShopGoodsSearchCommodities();
			url = url.concat("?AppId="+appId);
			url = url.concat("&ShopId="+shopId);
			if (!TextUtils.isEmpty(key)) {//搜索关键字
				// The key is URL encoded; the category id is appended as is.
				url = url.concat("&Key=" + Uri.encode(key));
			}
			
			if (!TextUtils.isEmpty(caId)) {//搜索品类
				url = url.concat("&CategoryId=" + caId);
			}
			url = url.concat("&SortingField=" + type+"&SortingDirection=" + asc_DescType);
			url = url.concat("&Page=" + page+"&Limit=20");
		}
		// Offline, no task is queued and a failed response is posted at once; only this path sets
		// state, to 999.
		if (!NetUtils.isNetworkConnected(AppSystem.getInstance().getContext())) {
			QGPShopGoodsFragRespDTO respDTO = new QGPShopGoodsFragRespDTO();
			respDTO.setUuid(uuid);
			respDTO.setSuccess(false);
			respDTO.setState(999);
			respDTO.setMsg("获取商品列表为空");
			mEventHandler.post(respDTO);
		} else {
			addTask(new BaseNetTask<String, QGPShopGoodsFragDTO>(
					AppSystem.getInstance().getContext(),
					new IGetDataCallBack<QGPShopGoodsFragDTO>() {

						@Override
						public void getDataSuccess(QGPShopGoodsFragDTO data,
								String transaction) {
							getMyGoodsDataSuccess(data, "获取商品列表为空", uuid);
						}

						@Override
						public void getDataFailed(String err,
								String transaction) {
							// The error text from the task is dropped in favour of the fixed
							// message.
							getDataFaileds("获取商品列表为空", uuid);
						}
					}, url, "获取商品列表为空", QGPShopGoodsFragDTO.class,
					false,true,false) {

				@Override
				public String initReqDto() {
					// Every parameter already sits in the URL, so the request object is an empty
					// string.
					return "";
				}
			});
		}
	}

	private void getMyGoodsDataSuccess(QGPShopGoodsFragDTO dto, String errMsg,
			long uuid) {
		QGPShopGoodsFragRespDTO respDTO = new QGPShopGoodsFragRespDTO();
		respDTO.setUuid(uuid);
		// A null body or an empty item list counts as failure, and the model keeps whatever data
		// it held before.
		if (dto != null && !DataUtils.isListEmpty(dto.getItems())) {
			mModel.setmDatas(dto);
			respDTO.setSuccess(true);
		} else {
			respDTO.setMsg(errMsg);
			respDTO.setSuccess(false);
		}
		mEventHandler.post(respDTO);
	}

	private void getDataFaileds(String errmsg, long uuid) {
		QGPShopGoodsFragRespDTO respDTO = new QGPShopGoodsFragRespDTO();
		respDTO.setUuid(uuid);
		respDTO.setSuccess(false);
		respDTO.setMsg(errmsg);
		mEventHandler.post(respDTO);
	}
}

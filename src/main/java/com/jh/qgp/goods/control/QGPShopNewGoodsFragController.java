/*
 * Fetches one page of a shop's newly listed goods and reports the outcome by posting a fresh
 * response object on mEventHandler. A page with items stores them in mModel and posts success. A
 * null result, an empty item list and a network failure all post success false with the same
 * message, leaving mModel unchanged.
 */
package com.jh.qgp.goods.control;

import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.goodslisttemplate.utils.DataUtils;
import com.jh.qgp.base.BaseQGPFragmentController;
import com.jh.qgp.goods.dto.shop.QGPShopNewGoodsFragRespDTO;
import com.jh.qgp.goods.dto.shop.QGPShopNewGoodsResultDTO;
import com.jh.qgp.goods.model.QGPShopNewGoodsFragModel;
import com.jh.qgp.utils.HttpUtils;

/**
 * 店铺上新商品列表的Controller类
 *
 */
public class QGPShopNewGoodsFragController extends BaseQGPFragmentController<QGPShopNewGoodsFragModel> {
	public QGPShopNewGoodsFragController(Context context) {
		super(context);
	}

	/**
	 * 获取上新商品列表
	 *
	 * @param shopid
	 */
	public void getNewGoodsDatas(String shopid,int page) {
		// Paging travels in the query string with a fixed page size. For example, page 2 yields
		// the shop URL followed by ?page=2&limit=20.
		String url = HttpUtils.geNewShopNewCommoditiesUrl(shopid) + "?page="+page+"&limit=20";
		// Built with the application context from AppSystem, not the context passed to the
		// constructor.
		addTask(new BaseNetTask<String, QGPShopNewGoodsResultDTO>(AppSystem.getInstance().getContext(), new IGetDataCallBack<QGPShopNewGoodsResultDTO>() {
			@Override
			public void getDataSuccess(QGPShopNewGoodsResultDTO result, String msg) {
				QGPShopNewGoodsFragRespDTO dtos = new QGPShopNewGoodsFragRespDTO();

				if (result != null && !DataUtils.isListEmpty(result.getItems())) {
					dtos.setSuccess(true);
					mModel.setmLists(result.getItems());
				} else {
					dtos.setMsg("获取上新商品列表失败！");
					dtos.setSuccess(false);
				}
				mEventHandler.post(dtos);
			}

			@Override
			public void getDataFailed(String errMsg, String flag) {
				QGPShopNewGoodsFragRespDTO dtos = new QGPShopNewGoodsFragRespDTO();
				dtos.setSuccess(false);
				dtos.setMsg("获取上新商品列表失败！");
				mEventHandler.post(dtos);
			}
		}, url, "获取上新商品列表失败！", QGPShopNewGoodsResultDTO.class, false, true, false) {
			@Override
			public String initReqDto() {
				// All parameters are in the URL, so the request DTO is an empty string.
				return "";
			}
		});
	}
}

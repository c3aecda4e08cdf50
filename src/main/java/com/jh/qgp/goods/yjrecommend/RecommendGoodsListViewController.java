/*
 * Loads recommended goods for a scene into RecommendGoodsListViewModel and reports each outcome as
 * a ShoppingCartRecommendEvent on mEventHandler. Both fetch methods may first publish cached data
 * from RecommendDataCache. They then always queue a network task to the hot-sale URL, whose
 * callbacks go through dealSuccessDataByNet or dealFailedDataByNet. The two methods differ only in
 * the request the model builds (the second also passes an item id) and in the failure text. A
 * cached success can therefore be followed by a second event from the network.
 */
package com.jh.qgp.goods.yjrecommend;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPViewController;
import com.jh.qgp.callback.IExtraCommonAction;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.goods.yjrecommend.YJRecommendResDTO.YJRecommendDTO;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.HttpUtils;

import java.util.List;

public class RecommendGoodsListViewController extends
		BaseQGPViewController<RecommendGoodsListViewModel> implements IExtraCommonAction {

	public RecommendGoodsListViewController(Context context) {
		super(context);
	}

	@Override
    public void reLoadData() {
		
	}
	
	@Override
    public void getInitInfo() {
		
	}
	
	/**
	 * 购物车为空，推荐的商品
	 * @param isUseDb 是否使用缓存
	 * @param initLoad
	 */
	public void getShoppongCartRecommendItems(final boolean isUseDb, final ActionModeEnum initLoad, final String sceneId) {
		// With the cache enabled and a non-empty cached list, a success event is posted before the
		// request is even queued. The network reply later replaces that data.
		if (isUseDb) {
			List<YJRecommendDTO> cacheDataList = RecommendDataCache.getRecommendDataCache(sceneId);
			if (!DataUtils.isListEmpty(cacheDataList)) {
				((RecommendGoodsListViewModel) mModel).setRecommendData(cacheDataList);
				postSuccessEvent(initLoad);
			}
		}

		JHBaseTask goodsTasknew = new BaseNetTask<YJRecommendReqDTO, YJRecommendResDTO>(
				AppSystem.getInstance().getContext(),
				new IGetDataCallBack<YJRecommendResDTO>() {
					@Override
					public void getDataSuccess(YJRecommendResDTO result, String flag) {
						dealSuccessDataByNet(result, initLoad, sceneId);
					}

					@Override
					public void getDataFailed(String errmsg, String flag) {
						dealFailedDataByNet(errmsg, initLoad);
					}

				}, HttpUtils.getHotRedURL(), "获取热卖信息失败", YJRecommendResDTO.class) {
			@Override
			public YJRecommendReqDTO initReqDto() {
				// The model builds the request DTO from the load mode and the scene id when the
				// task asks for it.
				return ((RecommendGoodsListViewModel) mModel).getShopGoodsReqInfo(initLoad, sceneId);
			}
		};
		addTask(goodsTasknew);
	}
	
	/**
	 * 查看商品详情，更多推荐
	 * @param isUseDb 是否使用缓存
	 * @param initLoad
	 */
	public void getShoppongCartRecommendItems2(final boolean isUseDb, final ActionModeEnum initLoad, final String sceneId, final String itemId) {
		if (isUseDb) {
			List<YJRecommendDTO> cacheDataList = RecommendDataCache.getRecommendDataCache(sceneId);
			if (!DataUtils.isListEmpty(cacheDataList)) {
				((RecommendGoodsListViewModel) mModel).setRecommendData(cacheDataList);
				postSuccessEvent(initLoad);
			}
		}
		
		JHBaseTask goodsTasknew = new BaseNetTask<YJRecommendReqDTO, YJRecommendResDTO>(
				AppSystem.getInstance().getContext(),
				new IGetDataCallBack<YJRecommendResDTO>() {
					@Override
					public void getDataSuccess(YJRecommendResDTO result, String flag) {
						dealSuccessDataByNet(result, initLoad, sceneId);
					}
					
					@Override
					public void getDataFailed(String errmsg, String flag) {
						dealFailedDataByNet(errmsg, initLoad);
					}
					
				}, HttpUtils.getHotRedURL(), "获取商品详情更多推荐失败", YJRecommendResDTO.class) {
			@Override
			public YJRecommendReqDTO initReqDto() {
				return ((RecommendGoodsListViewModel) mModel).getShopGoodsReqInfo2(initLoad, sceneId, itemId);
			}
		};
		addTask(goodsTasknew);
	}
	

	/**
	 * 获取数据
	 * @param result
	 * @param mode
	 */
	private void dealSuccessDataByNet(YJRecommendResDTO result, ActionModeEnum mode, String sceneId) {
		List<YJRecommendDTO> commodityListDTOs = result.getData();
		// An initial load passes null to setLoadMore before the new data is applied.
		if (mode.equals(ActionModeEnum.INIT_LOAD)) {
			((RecommendGoodsListViewModel) mModel).setLoadMore(null);
		}
		if (!DataUtils.isListEmpty(commodityListDTOs)) {
			// For non-empty results, any mode other than UP_LOAD replaces the model data and
			// overwrites the scene's cache. UP_LOAD appends a page and leaves the cache as it was.
			if (!mode.equals(ActionModeEnum.UP_LOAD)) {
				RecommendDataCache.saveRecommendCache(commodityListDTOs, sceneId);
				((RecommendGoodsListViewModel) mModel).setRecommendData(commodityListDTOs);
			} else if (mode.equals(ActionModeEnum.UP_LOAD)) {
				((RecommendGoodsListViewModel) mModel).addRecommendData(commodityListDTOs);
			}
			postSuccessEvent(mode);
		} else {
			// For empty results, UP_LOAD still posts success after setLoadMore(null). Other modes
			// give the model the empty list and post a no-data failure.
			if (mode.equals(ActionModeEnum.UP_LOAD)) {
				((RecommendGoodsListViewModel) mModel).setLoadMore(null);
				postSuccessEvent(mode);
			} else {
				((RecommendGoodsListViewModel) mModel).setRecommendData(commodityListDTOs);
				postFailedEvent("暂无数据", mode);
			}
		}
	}

	private void dealFailedDataByNet(String errmsg, ActionModeEnum mode) {
		// UP_LOAD failures also pass null to setLoadMore; other modes only post the failure.
		if (mode.equals(ActionModeEnum.UP_LOAD)) {
			((RecommendGoodsListViewModel) mModel).setLoadMore(null);
		}
		postFailedEvent(errmsg, mode);
	}

	/**
	 * 失败
	 * 
	 * @param errmsg
	 * @param mode
	 */
	private void postFailedEvent(String errmsg, ActionModeEnum mode) {
		ShoppingCartRecommendEvent event = new ShoppingCartRecommendEvent();
		// The model itself travels as the event tag, so listeners read the data from it rather
		// than from the event.
		event.setTag(mModel);
		event.setSuccess(false);
		event.setMode(mode);
		event.setErrorMsg(errmsg);
		mEventHandler.post(event);
	}
	
	/**
	 * 成功取数据
	 * 
	 * @param mode
	 */
	private void postSuccessEvent(ActionModeEnum mode) {
		ShoppingCartRecommendEvent event = new ShoppingCartRecommendEvent();
		event.setTag(mModel);
		event.setMode(mode);
		event.setSuccess(true);
		mEventHandler.post(event);
	}
}

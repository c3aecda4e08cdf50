/*
 * Loads and re-sorts a shop's goods list and handles following the shop. Every list action
 * (initial load, paging up or down, sales sort, price sort in either direction, filter, default
 * order) asks the model for a request in that mode and hands it to getDataInfo. getDataInfo runs a
 * GetShopDataTask, stores the reply in the model, and posts a refresh event and a title event.
 * collect, deleteCollect and isCollect run follow, unfollow and check tasks, and their replies
 * fill one shared CollectEvent. initIntentData copies the shop name, shop id and coupon fields
 * from the activity into the model.
 */
package com.jh.qgp.goods.control;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPFragmentController;
import com.jh.qgp.callback.ICommonGoodsListAction;
import com.jh.qgp.callback.IOrderByGoodsListAction;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.event.RefreshDataEvent;
import com.jh.qgp.goods.dto.category.AppNameResNewDTO;
import com.jh.qgp.goods.dto.common.ShopListResultCDTO;
import com.jh.qgp.goods.dto.shop.CollectShopReqDTO;
import com.jh.qgp.goods.dto.shop.CollectShopResDTO;
import com.jh.qgp.goods.dto.shop.CommodityListDTO;
import com.jh.qgp.goods.dto.shop.DeleteCollectReqDTO;
import com.jh.qgp.goods.dto.shop.ISCollectShopReqDTO;
import com.jh.qgp.goods.dto.shop.ShopGoodsReqMainNewDTO;
import com.jh.qgp.goods.dto.shop.ShopGoodsReqNewDTO;
import com.jh.qgp.goods.event.CollectEvent;
import com.jh.qgp.goods.event.RefreshTitleDataEvent;
import com.jh.qgp.goods.impl.GoodsShowInterfaceImpl;
import com.jh.qgp.goods.model.ShopGoodsListModelNew;
import com.jh.qgp.goods.task.AddCollectShopTask;
import com.jh.qgp.goods.task.CheckCollectShopTask;
import com.jh.qgp.goods.task.DeleteCollectShopTask;
import com.jh.qgp.goods.task.GetShopDataTask;

import java.util.Iterator;
import java.util.List;

public class ShopGoodsListControllerNew extends BaseQGPFragmentController<ShopGoodsListModelNew>
		implements IOrderByGoodsListAction, ICommonGoodsListAction {
	public Context context;
	/**
	 * Created once and reused for every list reply, so each reply overwrites the success flag and
	 * message before the event is posted again.
	 */
	private RefreshDataEvent refreshDataEvent;
	private CollectEvent collectEvent;// 关注和取消关注
	private RefreshTitleDataEvent refreshTitleDataEvent;

	public ShopGoodsListControllerNew(Context context) {
		super(context);
		this.context = context;
		refreshDataEvent = new RefreshDataEvent();
		collectEvent = new CollectEvent();
		refreshTitleDataEvent = new RefreshTitleDataEvent();
	}

	// 刷新
	@Override
	public void getInitInfo() {
		getDataInfo(mModel.getShopGoodsReqInfo(ActionModeEnum.INIT_LOAD),ActionModeEnum.INIT_LOAD);
	}

	@Override
	public void getInfoUp(Object object) {
		// The argument is ignored; the request depends only on the mode passed here, and the same
		// holds for getInfoDown and NorSort.
		getDataInfo(mModel.getShopGoodsReqInfo(ActionModeEnum.UP_LOAD),ActionModeEnum.UP_LOAD);
	}

	@Override
	public void getInfoDown(Object object) {
		getDataInfo(mModel.getShopGoodsReqInfo(ActionModeEnum.DOWN_LOAD),ActionModeEnum.DOWN_LOAD);
	}

	@Override
	public void salesSort() {
		getDataInfo(mModel.getShopGoodsReqInfo(ActionModeEnum.SALE_LOAD), ActionModeEnum.SALE_LOAD);
	}

	@Override
	public void priceSort() {
		getDataInfo(mModel.getShopGoodsReqInfo(ActionModeEnum.ASC_LOAD), ActionModeEnum.ASC_LOAD);
	}

	public void priceDescSort() {
		getDataInfo(mModel.getShopGoodsReqInfo(ActionModeEnum.DESC_LOAD), ActionModeEnum.DESC_LOAD);
	}

	@Override
	public void moreChooseSort() {
		getDataInfo(mModel.getShopGoodsReqInfo(ActionModeEnum.FILTER), ActionModeEnum.FILTER);
	}

	@Override
	public void NorSort(Object object) {
		getDataInfo(mModel.getShopGoodsReqInfo(ActionModeEnum.NOR_LOAD),ActionModeEnum.NOR_LOAD);
	}
	
	@Override
	public void shareToOthers() {

	}

	/**
	 * Wraps the given search DTO in a ShopGoodsReqNewDTO through initReqDto and queues the task
	 * with addTask. reLoad is captured for the callbacks so the mode stored in the model matches
	 * the request that produced the reply.
	 */
	private void getDataInfo(final ShopGoodsReqMainNewDTO goodListReqDTO,
							 final ActionModeEnum reLoad) {
		// 调接口
		GetShopDataTask getDataTask = new GetShopDataTask(context,new IGetDataCallBack<ShopListResultCDTO>() {

			@Override
			public void getDataSuccess(ShopListResultCDTO result, String flag) {
				// A null result posts neither event, so listeners get no answer for that request.
				if (result != null) {
					List<AppNameResNewDTO> appNameResNewDTOs = result.getAppInfoList();
					if (appNameResNewDTOs != null && appNameResNewDTOs.size() > 0) {
						// Only the first app entry's name becomes the shop name.
						mModel.setShopName(appNameResNewDTOs.get(0).getAppName());
					}
					List<CommodityListDTO> commodityListDTOs = result.getComdtyList();
					if (commodityListDTOs != null && commodityListDTOs.size() > 0) {
						// For UP_LOAD, each new item's id is matched against the model's current
						// list, and the first old entry with the same id is removed. Example: old
						// ids [1,2,3] with new ids [3,4] leaves [1,2]. This step needs a non-null
						// model list and non-null ids on the new items.
						if (reLoad.equals(ActionModeEnum.UP_LOAD)) {
							List<CommodityListDTO> goodListResDTOs = mModel.getGoodListResDTOs();
							Iterator<CommodityListDTO> iterator = commodityListDTOs.iterator();
							while (iterator.hasNext()) {
								CommodityListDTO dto = iterator.next();
								Iterator<CommodityListDTO> iteratoOld = goodListResDTOs.iterator();
								while (iteratoOld.hasNext()) {
									CommodityListDTO dtoOld = iteratoOld.next();
									if (dto.getId().equals(dtoOld.getId())) {
										iteratoOld.remove();
										break;
									}
								}
							}
						}
						// A page of 20 or more items sets the AUTO_DATA marker, and a smaller page
						// clears the message. For example, 20 items gives AUTO_DATA and 7 items
						// gives null.
						if (commodityListDTOs.size() >= 20) {
							refreshDataEvent.setErrorMsg(RefreshDataEvent.AUTO_DATA);
						} else {
							refreshDataEvent.setErrorMsg(null);
						}
						mModel.setAppInfoList(result.getAppInfoList());
						mModel.setGoodListResDTOs(commodityListDTOs);
					} else {
						// An empty or missing list leaves the model's goods and app info as they
						// were but still counts as a success with NO_DATA.
						refreshDataEvent.setErrorMsg(RefreshDataEvent.NO_DATA);
					}
					// The mode is set on both the success and failure paths before posting, so
					// listeners can read which action the reply belongs to.
					mModel.setMode(reLoad);
					refreshDataEvent.setSuccess(true);
					mEventHandler.post(refreshDataEvent);
					mEventHandler.post(refreshTitleDataEvent);
				}
			}
			
			@Override
			public void getDataFailed(String errmsg, String flag) {
				mModel.setMode(reLoad);
				refreshDataEvent.setSuccess(false);
				// The task's error text goes out as the message of a failed refresh, and the title
				// event is still posted.
				refreshDataEvent.setErrorMsg(errmsg);
				mEventHandler.post(refreshDataEvent);
				mEventHandler.post(refreshTitleDataEvent);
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
	
	//收藏
	@Override
	public void collect() {
		AddCollectShopTask task = new AddCollectShopTask(context,
				new IGetDataCallBack<CollectShopResDTO>() {

					@Override
					public void getDataSuccess(CollectShopResDTO result,
							String flag) {
						// A null reply is treated as a failure with a fixed message. Every
						// outcome, including transport failure, posts with type COLLECT_REQ.
						if (result != null) {
							// Result code 0 counts as success. Any other code is a failure
							// carrying the server message.
							if (result.getResultCode() == 0) {
								collectEvent.setSuccess(true);
								collectEvent.setErrorMsg(null);
							} else {
								collectEvent.setErrorMsg(result.getMessage());
								collectEvent.setSuccess(false);
							}

						} else {
							collectEvent.setErrorMsg("收藏失败");
							collectEvent.setSuccess(false);
						}
						collectEvent.setType(CollectEvent.COLLECT_REQ);
						mEventHandler.post(collectEvent);
					}
					@Override
					public void getDataFailed(String errmsg, String flag) {
						collectEvent.setErrorMsg(errmsg);
						collectEvent.setSuccess(false);
						collectEvent.setType(CollectEvent.COLLECT_REQ);
						mEventHandler.post(collectEvent);
					}
				}) {
			@Override
			public CollectShopReqDTO initReqDto() {
				// The follow request is built entirely by the model, so the shop id must already
				// be set, normally through initIntentData.
				return mModel.getCollectReqInfo();
			}
		};
		addTask(task);
	}

	/**
	 * Must run before any request the model builds from the shop id.
	 */
	public void initIntentData(Activity activity) {
		String ShopName = GoodsShowInterfaceImpl.getShopName(activity);
		mModel.setShopName(ShopName);
		String shopAppid = GoodsShowInterfaceImpl.getShopAddId(activity);
		// A null or empty shop id from the activity is replaced by the current app id from
		// AppSystem.
		if (TextUtils.isEmpty(shopAppid)) {
			shopAppid = AppSystem.getInstance().getAppId();
		}
		mModel.setShopId(shopAppid);
		mModel.setCouponTemplateId(GoodsShowInterfaceImpl.getShopCouponTemplateId(activity));//设置优惠券id
		mModel.setCouponType(GoodsShowInterfaceImpl.getShopCouponType(activity));//设置优惠券type
	}
	
	// 取消关注
		@Override
		public void deleteCollect() {
			DeleteCollectShopTask task = new DeleteCollectShopTask(context,
					new IGetDataCallBack<CollectShopResDTO>() {

						@Override
						public void getDataSuccess(CollectShopResDTO result,String flag) {
							if (result != null) {
								// Same handling as collect: 0 is success, and another code is a
								// failure carrying the server message. The type is also
								// COLLECT_REQ here, so follow and unfollow replies share one type.
								if (result.getResultCode() == 0) {
									collectEvent.setSuccess(true);
									collectEvent.setErrorMsg(null);
								} else {
									
									collectEvent.setErrorMsg(result.getMessage());
									collectEvent.setSuccess(false);
								}
							} else {
								
								// This fixed text differs from collect's, which lets a null
								// unfollow reply be told apart in the message.
								collectEvent.setErrorMsg("取消收藏失败");
								collectEvent.setSuccess(false);
							}
							collectEvent.setType(CollectEvent.COLLECT_REQ);
							mEventHandler.post(collectEvent);
						}
						@Override
						public void getDataFailed(String errmsg, String flag) {
							collectEvent.setErrorMsg(errmsg);
							collectEvent.setSuccess(false);
							collectEvent.setType(CollectEvent.COLLECT_REQ);
							mEventHandler.post(collectEvent);
						}
					}) {
				@Override
				public DeleteCollectReqDTO initReqDto() {
					return mModel.DeleteCollectReqInfo();
				}
			};
			addTask(task);
		}
		
		//查看是否关注
		public void isCollect() {
			// Replies post with type COLLECT_CHECK, which separates them from follow and unfollow
			// replies that use COLLECT_REQ on the same event object.
			CheckCollectShopTask task = new CheckCollectShopTask(context,
					new IGetDataCallBack<CollectShopResDTO>() {

						@Override
						public void getDataSuccess(CollectShopResDTO result,
								String flag) {
							if (result != null) {
								// Code 0 sets the COLLECT marker as the message; code 1 with an
								// empty message clears it, and both count as success. Code 1 with
								// a message, and any other code, is a failure carrying the server
								// message.
								if (result.getResultCode() == 0) {
									collectEvent.setSuccess(true);
									// The message field carries the COLLECT marker, not an error,
									// so listeners must read the success flag and the message
									// together.
									collectEvent.setErrorMsg(CollectEvent.COLLECT);
								} else if (result.getResultCode() == 1) {
									if (TextUtils.isEmpty(result.getMessage())) {
										collectEvent.setErrorMsg(null);
										collectEvent.setSuccess(true);
									} else {
										collectEvent.setErrorMsg(result.getMessage());
										collectEvent.setSuccess(false);
									}
								} else {
									collectEvent.setErrorMsg(result.getMessage());
									collectEvent.setSuccess(false);
								}
							} else {
								collectEvent.setErrorMsg("判断是否收藏失败");
								collectEvent.setSuccess(false);
							}
							collectEvent.setType(CollectEvent.COLLECT_CHECK);
							mEventHandler.post(collectEvent);
						}

						@Override
						public void getDataFailed(String errmsg, String flag) {
							collectEvent.setErrorMsg(errmsg);
							collectEvent.setSuccess(false);
							collectEvent.setType(CollectEvent.COLLECT_CHECK);
							mEventHandler.post(collectEvent);
						}
					}) {
				@Override
				public ISCollectShopReqDTO initReqDto() {
					// Uses the model's CollectReqInfo, a different builder from getCollectReqInfo
					// used by collect.
					return mModel.CollectReqInfo();
				}
			};
			addTask(task);
		}
}

/*
 * Drives a shop's home page. It loads the shop's goods list for each list action (initial load,
 * paging up and down, sorting by sales or by price in either direction, filtering, default order),
 * and it adds, removes or checks the shop in the user's collection. Each action queues a network
 * task through addTask. The task's initReqDto gets its request data from mModel. The callbacks
 * write results back to mModel and post one of three event objects through mEventHandler. Those
 * event objects are created once in the constructor and reused, so every callback that posts first
 * overwrites their success and message fields. initIntentData copies the shop name, id and coupon
 * fields from the activity into mModel.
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

/**
 * 商户首页的Controller类
 * 
 */
public class QGPShopHomeController
		extends
		BaseQGPFragmentController<ShopGoodsListModelNew>
		implements IOrderByGoodsListAction,ICommonGoodsListAction {

	/**
	 * Kept beside the copy passed to super; every task below is created with this context.
	 */
	public Context context;
	/**
	 * Created once and reused for every list result. Its success flag and message are overwritten
	 * before each post.
	 */
	private RefreshDataEvent refreshDataEvent;
	/**
	 * Shared by collect, deleteCollect and isCollect. The type set before each post tells
	 * subscribers which kind of request it answers.
	 */
	private CollectEvent collectEvent;
	/**
	 * Never changed after construction; it is posted after every list event as a plain signal.
	 */
	private RefreshTitleDataEvent refreshTitleDataEvent;

	public QGPShopHomeController(Context context) {
		super(context);
		this.context = context;
		refreshDataEvent = new RefreshDataEvent();
		collectEvent = new CollectEvent();
		refreshTitleDataEvent = new RefreshTitleDataEvent();
	}

	@Override
	public void getInitInfo() {
		getDataInfo(mModel.getShopGoodsReqInfo(ActionModeEnum.INIT_LOAD),
				ActionModeEnum.INIT_LOAD);
	}

	/**
	 * The argument is not used. Paging up, like every list action here, depends only on the
	 * request mModel builds for the given mode.
	 */
	@Override
	public void getInfoUp(Object object) {
		getDataInfo(mModel.getShopGoodsReqInfo(ActionModeEnum.UP_LOAD),
				ActionModeEnum.UP_LOAD);

	}

	@Override
	public void getInfoDown(Object object) {
		getDataInfo(mModel.getShopGoodsReqInfo(ActionModeEnum.DOWN_LOAD),
				ActionModeEnum.DOWN_LOAD);
	}

	@Override
	public void salesSort() {
		getDataInfo(mModel.getShopGoodsReqInfo(ActionModeEnum.SALE_LOAD),
				ActionModeEnum.SALE_LOAD);
	}

	@Override
	public void priceSort() {
		getDataInfo(mModel.getShopGoodsReqInfo(ActionModeEnum.ASC_LOAD),
				ActionModeEnum.ASC_LOAD);
	}

	public void priceDescSort() {
		getDataInfo(mModel.getShopGoodsReqInfo(ActionModeEnum.DESC_LOAD),
				ActionModeEnum.DESC_LOAD);
	}

	@Override
	public void moreChooseSort() {
		getDataInfo(mModel.getShopGoodsReqInfo(ActionModeEnum.FILTER),
				ActionModeEnum.FILTER);
	}

	/**
	 * NewOrOld is not used; NOR_LOAD selects the request mModel builds for the default order.
	 */
	@Override
	public void NorSort(Object NewOrOld) {
		getDataInfo(mModel.getShopGoodsReqInfo(ActionModeEnum.NOR_LOAD),
				ActionModeEnum.NOR_LOAD);
	}
	
	/**
	 * 请求商品列表任务
	 */
	private void getDataInfo(final ShopGoodsReqMainNewDTO goodListReqDTO,
			final ActionModeEnum reLoad) {
		// The caller builds the request DTO before the task is queued, so it reflects mModel's
		// state at call time. initReqDto below only wraps it in a ShopGoodsReqNewDTO.
		addTask(new GetShopDataTask(context,
				new IGetDataCallBack<ShopListResultCDTO>() {
					@Override
					public void getDataSuccess(ShopListResultCDTO result,
							String tag) {
						// A null result posts nothing, so neither the refresh event nor the title
						// event follows.
						if (result != null) {
							List<AppNameResNewDTO>  appNameResNewDTOs=result.getAppInfoList();
							// The first app entry, if any, supplies the shop name; an empty or
							// null list keeps the current name.
							if(appNameResNewDTOs!=null && appNameResNewDTOs.size()>0){
								mModel.setShopName(appNameResNewDTOs.get(0).getAppName());
							}
							List<CommodityListDTO> commodityListDTOs = result
									.getComdtyList();

							if (commodityListDTOs != null
									&& commodityListDTOs.size() > 0) {
									// 上滑加载防止列表出现重复数据
									if (reLoad.equals(ActionModeEnum.UP_LOAD)) {
										// When paging up, each incoming item's id is looked up in
										// the list mModel returns, and the first entry with that
										// id is removed from it. For example, old ids [1,2,3] and
										// incoming [3,4] leave [1,2] before the new page is passed
										// to the model.
										List<CommodityListDTO> goodListResDTOs = mModel
												.getGoodListResDTOs();
										Iterator<CommodityListDTO> iterator = commodityListDTOs
												.iterator();
										while (iterator.hasNext()) {
											CommodityListDTO dto = iterator
													.next();
											Iterator<CommodityListDTO> iteratoOld = goodListResDTOs.iterator();
											while (iteratoOld.hasNext()) {
												CommodityListDTO dtoOld = iteratoOld
														.next();
												if (dto.getId().equals(
														dtoOld.getId())) {
													iteratoOld.remove();
													// Stops at the first match, so an id that appears
													// twice in the old list loses only one copy per
													// incoming item.
													break;
												}
											}
										}
									}
									// 返回不足20条时，不显示自动加载
									if(commodityListDTOs.size()>=20) {
										// The threshold counts the incoming page only. For
										// example, 20 items set AUTO_DATA and 12 items leave the
										// message null.
										refreshDataEvent
												.setErrorMsg(RefreshDataEvent.AUTO_DATA);
									}else{
										refreshDataEvent
												.setErrorMsg(null);
									}
									mModel.setAppInfoList(result.getAppInfoList());
									mModel.setGoodListResDTOs(commodityListDTOs);
							} else {
								// A result with no goods still counts as a success and is flagged
								// with NO_DATA.
								refreshDataEvent
										.setErrorMsg(RefreshDataEvent.NO_DATA);

							}
							// The mode is recorded on both success and failure, so subscribers
							// know which action the event answers.
							mModel.setMode(reLoad);
							refreshDataEvent.setSuccess(true);
							mEventHandler.post(refreshDataEvent);
							mEventHandler.post(refreshTitleDataEvent);

						}
					}

					@Override
					public void getDataFailed(String errMsg, String flag) {
						// The task's errMsg replaces any earlier message left on the reused event.
						mModel.setMode(reLoad);
						refreshDataEvent.setSuccess(false);
						refreshDataEvent.setErrorMsg(errMsg);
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
		});
	}

	@Override
	public void shareToOthers() {
		 
	}

	/**
	 * 商户首页点击收藏
	 */
	@Override
	public void collect() {
		// The request body comes from mModel.getCollectReqInfo() when the task asks for it.
		addTask(new AddCollectShopTask(context,
				new IGetDataCallBack<CollectShopResDTO>() {
					@Override
					public void getDataSuccess(CollectShopResDTO result,
							String tag) {
						// Result code 0 is the only success. Any other code is a failure that
						// carries the server's message.
						if (result != null) {
							if (result.getResultCode() == 0) {// 收藏成功
								collectEvent.setSuccess(true);
								collectEvent.setErrorMsg(null);
							} else {// 失败
								collectEvent
										.setErrorMsg(result.getMessage());
								collectEvent.setSuccess(false);
							}
						} else {// 服务器错误
							// A null result counts as a failure with a fixed message.
							collectEvent.setErrorMsg("收藏失败");
							collectEvent.setSuccess(false);
						}
						// COLLECT_REQ is also used by deleteCollect, so the event alone does not
						// show whether it followed adding or removing.
						collectEvent.setType(CollectEvent.COLLECT_REQ);
						mEventHandler.post(collectEvent);
					}

					@Override
					public void getDataFailed(String errMsg, String flag) {
						collectEvent.setErrorMsg(errMsg);
						collectEvent.setSuccess(false);
						collectEvent.setType(CollectEvent.COLLECT_REQ);
						mEventHandler.post(collectEvent);
					}
				}) {
			@Override
			public CollectShopReqDTO initReqDto() {
				return mModel.getCollectReqInfo();
			}
		});
	}

	/**
	 * 获取intent里的数据
	 * 
	 * @param activity
	 */
	public void initIntentData(Activity activity) {

		String ShopName = GoodsShowInterfaceImpl.getShopName(activity);
		mModel.setShopName(ShopName);
		String shopAppid = GoodsShowInterfaceImpl.getShopAddId(activity);
		// An empty or missing shop id falls back to the running app's own id.
		if(TextUtils.isEmpty(shopAppid))
			shopAppid = AppSystem.getInstance().getAppId();
		mModel.setShopId(shopAppid);
		String couponTemplateId = GoodsShowInterfaceImpl.getShopCouponTemplateId(activity);
		mModel.setCouponTemplateId(couponTemplateId);
		String couponType=GoodsShowInterfaceImpl.getShopCouponType(activity);
		mModel.setCouponType(couponType);
	}

	/**
	 * 商户首页取消收藏
	 */
	@Override
	public void deleteCollect() {
		addTask(new DeleteCollectShopTask(context,
				new IGetDataCallBack<CollectShopResDTO>() {
					@Override
					public void getDataSuccess(CollectShopResDTO result,
							String tag) {
						// Handled the same way as collect, with a different fixed message for a
						// null result.
						if (result != null) {
							if (result.getResultCode() == 0) {// 取消收藏成功
								collectEvent.setSuccess(true);
								collectEvent.setErrorMsg(null);
							} else {// 失败
								collectEvent
										.setErrorMsg(result.getMessage());
								collectEvent.setSuccess(false);
							}
						} else {// 服务器错误
							collectEvent.setErrorMsg("取消收藏失败");
							collectEvent.setSuccess(false);
						}
						collectEvent.setType(CollectEvent.COLLECT_REQ);
						mEventHandler.post(collectEvent);
					}

					@Override
					public void getDataFailed(String errMsg, String flag) {
						collectEvent.setErrorMsg(errMsg);
						collectEvent.setSuccess(false);
						collectEvent.setType(CollectEvent.COLLECT_REQ);
						mEventHandler.post(collectEvent);
					}
				}) {
			@Override
			public DeleteCollectReqDTO initReqDto() {
				// Request body comes from mModel.DeleteCollectReqInfo().
				return mModel.DeleteCollectReqInfo();
			}
		});
	}

	/**
	 * 判断是否收藏
	 */
	public void isCollect() {
		addTask(new CheckCollectShopTask(context,
				new IGetDataCallBack<CollectShopResDTO>() {
					@Override
					public void getDataSuccess(CollectShopResDTO result,
							String tag) {
						// Codes 0 and 1 both count as success, and subscribers tell them apart by
						// the message: CollectEvent.COLLECT when the shop is collected, null when
						// it is not. Any other code is a failure carrying the server's message.
						if (result != null) {
							if (result.getResultCode() == 0) {// 查询成功查询到收藏
								collectEvent.setSuccess(true);
								collectEvent.setErrorMsg(CollectEvent.COLLECT);
							} else if (result.getResultCode() == 1) {// 未查询到收藏
								collectEvent.setErrorMsg(null);
								collectEvent.setSuccess(true);
							} else {// 服务器其他错误
								collectEvent.setErrorMsg(result.getMessage());
								collectEvent.setSuccess(false);
							}
						} else {// 服务器错误
							collectEvent.setErrorMsg("判断是否收藏失败");
							collectEvent.setSuccess(false);
						}
						// COLLECT_CHECK separates this answer from add and remove results on the
						// shared event.
						collectEvent.setType(CollectEvent.COLLECT_CHECK);
						mEventHandler.post(collectEvent);
					}

					@Override
					public void getDataFailed(String errMsg, String flag) {
						collectEvent.setErrorMsg(errMsg);
						collectEvent.setSuccess(false);
						collectEvent.setType(CollectEvent.COLLECT_CHECK);
						mEventHandler.post(collectEvent);
					}
				}) {
			@Override
			public ISCollectShopReqDTO initReqDto() {
				// Uses mModel.CollectReqInfo(), not the getCollectReqInfo() that collect uses.
				return mModel.CollectReqInfo();
			}
		});
	}

}

/*
 * Loads and pages the goods list of one shop for a coupon. Each list action (initial load, pull up
 * or down, a sort, filter or search) asks the model for the shared request object set up for that
 * mode and queues a GetCouponShopDataTask. The task's callback merges the reply into the model,
 * records the mode and posts the single reused RefreshDataEvent through mEventHandler.
 * initIntentData fills the shop id, name and coupon template id and type that every request reads,
 * so it belongs before the first load; otherwise those fields go out as null.
 */
package com.jh.qgp.goods.factory.coupon;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPFragmentController;
import com.jh.qgp.callback.ICommonAction;
import com.jh.qgp.callback.IOrderByGoodsListAction;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.event.RefreshDataEvent;
import com.jh.qgp.goods.dto.category.AppNameResNewDTO;
import com.jh.qgp.goods.dto.common.ShopListResultCDTO;
import com.jh.qgp.goods.dto.shop.CommodityListDTO;
import com.jh.qgp.goods.dto.shop.ShopGoodsCouponReqDTO;
import com.jh.qgp.goods.dto.shop.ShopGoodsReqYJDTO;
import com.jh.qgp.goods.impl.GoodsShowInterfaceImpl;

import java.util.Iterator;
import java.util.List;

public class CouponShopGoodsListController extends BaseQGPFragmentController<CouponShopGoodsListModel>
		implements IOrderByGoodsListAction, ICommonAction {
	/**
	 * One event object serves every response: each callback overwrites its success flag and
	 * message before posting it.
	 */
	private RefreshDataEvent refreshDataEvent;// 刷新提示

	public Context context;

	public CouponShopGoodsListController(Context context) {
		super(context);
		this.context = context;
		refreshDataEvent = new RefreshDataEvent();
	}

	@Override
	public void getInitInfo() {
		// INIT_LOAD resets the sort, price range and stock flag in the request, and its reply
		// becomes the model's source of filter options.
		getDataInfo(mModel.getShopGoodsReqInfo(ActionModeEnum.INIT_LOAD), ActionModeEnum.INIT_LOAD);

	}

	@Override
	public void getInfoUp(Object str) {
		// UP_LOAD increments the model's static page index, so each call asks for the next page
		// with the current sort and filters.
		getDataInfo(mModel.getShopGoodsReqInfo(ActionModeEnum.UP_LOAD), ActionModeEnum.UP_LOAD);
	}

	@Override
	public void getInfoDown(Object str) {
		getDataInfo(mModel.getShopGoodsReqInfo(ActionModeEnum.DOWN_LOAD), ActionModeEnum.DOWN_LOAD);
	}

	@Override
	public void salesSort() {
		// Sales sort is fieldSort 2 in descending order, starting again from page 1.
		getDataInfo(mModel.getShopGoodsReqInfo(ActionModeEnum.SALE_LOAD), ActionModeEnum.SALE_LOAD);

	}

	@Override
	public void priceSort() {
		// Price sort ascending is fieldSort 1 with orderState 1; priceDescSort below uses
		// orderState 2.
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
	public void NorSort(Object str) {
		getDataInfo(mModel.getShopGoodsReqInfo(ActionModeEnum.NOR_LOAD), ActionModeEnum.NOR_LOAD);
	}

	/**
	 * param is the model's one shared request object. initReqDto wraps it only when the task runs,
	 * so the values sent are those it holds at that moment.
	 */
	private void getDataInfo(final ShopGoodsCouponReqDTO param, final ActionModeEnum reLoad) {
		GetCouponShopDataTask task = new GetCouponShopDataTask(context, new IGetDataCallBack<ShopListResultCDTO>() {
			@Override
			public void getDataSuccess(ShopListResultCDTO goodListReqDTO, String msg) {
				// A null reply posts no event at all, so listeners hear nothing for that request.
				if (goodListReqDTO != null) {
					List<AppNameResNewDTO> lappYJInfo = goodListReqDTO.getAppInfoList();
					if (lappYJInfo != null && lappYJInfo.size() > 0) {
						// The shop name from the intent is replaced by the first app name in the
						// reply.
						String appName = lappYJInfo.get(0).getAppName();
						mModel.setShopName(appName);
					}
					List<CommodityListDTO> lGoodsShowYJ = goodListReqDTO.getComdtyList();
					if (null != lGoodsShowYJ && lGoodsShowYJ.size() > 0) {// 判断是否返回的商品数据为空
						// On a page-up load, goods whose id also appears in the new page are
						// removed from the old list. The old list is searched from its start for
						// each new item.
						if (reLoad.equals(ActionModeEnum.UP_LOAD)) {
							List<CommodityListDTO> goodListResDTOs = mModel.getGoodListResDTOs();
							Iterator<CommodityListDTO> iterator = lGoodsShowYJ.iterator();
							while (iterator.hasNext()) {
								CommodityListDTO dto = iterator.next();
								// Each new item removes at most one match, because of the break.
								// Example: old [A,B,C] and new page [C,D] leave the old list as
								// [A,B].
								Iterator<CommodityListDTO> iteratoOld = goodListResDTOs.iterator();
								while (iteratoOld.hasNext()) {
									CommodityListDTO dtoOld = iteratoOld.next();
									if (dto.getId().equals(dtoOld.getId())) {
										iteratoOld.remove();
										break;
									}
								}
							}
						} else if (reLoad.equals(ActionModeEnum.INIT_LOAD)
								|| reLoad.equals(ActionModeEnum.RE_LOAD)) {
							// Only INIT_LOAD and RE_LOAD replies are kept as the source for the
							// category, brand, app and mall type lists.
							mModel.setCouponDataResult(goodListReqDTO);
						}
						// 20 is the page size the model requests. A full page (20 items) flags
						// AUTO_DATA; a short one (say 7) clears the message.
						if (lGoodsShowYJ.size() >= 20) {
							refreshDataEvent.setErrorMsg(RefreshDataEvent.AUTO_DATA);
						} else {
							refreshDataEvent.setErrorMsg(null);
						}
						// The model's list is replaced by this page alone, not by old and new
						// together.
						mModel.setGoodListResDTOs(lGoodsShowYJ);
					} else {
						// An empty or missing goods list still counts as success, but with NO_DATA
						// as its message.
						refreshDataEvent.setErrorMsg(RefreshDataEvent.NO_DATA);
					}
					// The mode is stored before posting, so listeners that read the model see
					// which action produced this event.
					mModel.setMode(reLoad);
					refreshDataEvent.setSuccess(true);
					mEventHandler.post(refreshDataEvent);
				}
			}

			@Override
			public void getDataFailed(String errmsg, String msg) {
				// On failure the mode is still recorded, and the task's message is passed on as
				// the event's error.
				mModel.setMode(reLoad);
				refreshDataEvent.setSuccess(false);
				refreshDataEvent.setErrorMsg(errmsg);
				mEventHandler.post(refreshDataEvent);
			}
		}) {
			@Override
			public ShopGoodsReqYJDTO initReqDto() {
				ShopGoodsReqYJDTO dto = new ShopGoodsReqYJDTO();
				dto.setSearch(param);
				return dto;
			}
		};
		addTask(task);
	}

	public void initIntentData(Activity activity) {
		String ShopName = GoodsShowInterfaceImpl.getShopName(activity);
		mModel.setShopName(ShopName);
		String shopAppid = GoodsShowInterfaceImpl.getShopAddId(activity);
		// A missing or empty shop id from the intent falls back to the app's own id.
		if (TextUtils.isEmpty(shopAppid)) {
			shopAppid = AppSystem.getInstance().getAppId();
		}
		mModel.setShopId(shopAppid);
		mModel.setCouponTemplateId(GoodsShowInterfaceImpl.getShopCouponTemplateId(activity));
		mModel.setCouponType(GoodsShowInterfaceImpl.getShopCouponType(activity));
	}

	public void searchSort() {
		// Search sends the model's FieldWhere keyword from page 1.
		getDataInfo(mModel.getShopGoodsReqInfo(ActionModeEnum.SEARCH), ActionModeEnum.SEARCH);
	}

	public void salesCardRateASCSort() {
		// fieldSort 3 selects the star-rating order; orderState 1 is ascending here and 2 is
		// descending in the next method.
		getDataInfo(mModel.getShopGoodsReqInfo(ActionModeEnum.CARDRATE_ASC), ActionModeEnum.CARDRATE_ASC);
	}

	public void salesCardRateDESCSort() {
		getDataInfo(mModel.getShopGoodsReqInfo(ActionModeEnum.CARDRATE_DESC), ActionModeEnum.CARDRATE_DESC);
	}
}

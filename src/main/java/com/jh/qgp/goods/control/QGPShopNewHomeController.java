/*
 * Loads a shop's home page data (coupons, carousel images, a page of commodities, a mobile agent
 * check) and lets the user claim a coupon. Each public method builds a BaseNetTask with an
 * anonymous callback and submits it through addTask. When the callback runs, it writes the parsed
 * result into the shared model mModel and posts an event tagged with that model through
 * mEventHandler, so listeners read data from the model rather than from the event. The requests
 * are independent, but they share mModel: a failed coupon claim or commodity request clears the
 * coupon data that getCouponsInfo stored.
 */
package com.jh.qgp.goods.control;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPFragmentController;
import com.jh.qgp.event.RefreshDataEvent;
import com.jh.qgp.goods.dto.CarouselResDto;
import com.jh.qgp.goods.dto.MobileAgentDTO;
import com.jh.qgp.goods.dto.MobileAgentResult;
import com.jh.qgp.goods.dto.ShopCommodityDetailsResDto;
import com.jh.qgp.goods.dto.ShopCouponResDto;
import com.jh.qgp.goods.dto.ShopGetConponReqDTO;
import com.jh.qgp.goods.dto.ShopGetConponResDTO;
import com.jh.qgp.goods.event.CollectEvent;
import com.jh.qgp.goods.event.RefreshTitleDataEvent;
import com.jh.qgp.goods.event.ShopCommodityDetailsEvent;
import com.jh.qgp.goods.event.ShopGoodsCarouselsEvent;
import com.jh.qgp.goods.event.ShopGoodsCouponEvent;
import com.jh.qgp.goods.event.ShopGoodsGetCouponEvent;
import com.jh.qgp.goods.model.QGPShopGoodsHomeModel;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.HttpUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QGPShopNewHomeController extends BaseQGPFragmentController<QGPShopGoodsHomeModel>{
	
	/**
	 * Public so outside code can reach the constructor's context; the network tasks themselves use
	 * the application context from AppSystem instead.
	 */
	public Context context;
	private RefreshDataEvent refreshDataEvent;
	private CollectEvent collectEvent;
	private RefreshTitleDataEvent refreshTitleDataEvent;
	
	public QGPShopNewHomeController(Context context) {
		super(context);
		this.context = context;
		refreshDataEvent = new RefreshDataEvent();
		collectEvent = new CollectEvent();
		refreshTitleDataEvent = new RefreshTitleDataEvent();
    }
	
	/**
	 * 根据id获取店铺优惠券信息
	 * @param shopId
	 */
	public void getCouponsInfo(String shopId) {

		// The query string is built by plain concatenation with no encoding, and Java turns a null
		// id into the text "null", e.g. ...?appId=null&userId=42.
		String appid = AppSystem.getInstance().getAppId();
		String userid = ContextDTO.getCurrentUserId();
		String url = HttpUtils.getShopCouponsInfo(shopId)+"?appId="+appid+"&userId="+userid;
		
		JHBaseTask goodsTasknew = new BaseNetTask<String, List<ShopCouponResDto.ShopCoupon>>(
				AppSystem.getInstance().getContext(),new IGetDataCallBack<List<ShopCouponResDto.ShopCoupon>>() {

					@Override
					public void getDataSuccess(List<ShopCouponResDto.ShopCoupon> result, String flag) {
						// A null or empty list posts no event at all and leaves any earlier coupon
						// data in the model, so listeners hear nothing for a shop without coupons.
						if (result != null && !DataUtils.isListEmpty(result)) {
							  ShopGoodsCouponEvent event = new ShopGoodsCouponEvent();
							  // The model stores a ShopCouponResDto wrapper rather than the raw
							  // list, so the list is wrapped in a new one here.
							  ShopCouponResDto dto =new ShopCouponResDto();
							  dto.setShopCoupons(result);
							  mModel.setShopCouponResDto(dto);
							  event.setSuccess(true);
							  event.setTag(mModel);
							  mEventHandler.post(event);
						}
					}

					@Override
					public void getDataFailed(String errmsg, String flag) {
						// This failure posts an unsuccessful event with no error message and keeps
						// the previous coupon data in the model.
						ShopGoodsCouponEvent event = new ShopGoodsCouponEvent();
						event.setSuccess(false);
						event.setTag(mModel);
						mEventHandler.post(event);
					}

				}, url,
				"获取店铺优惠券信息失败", ShopCouponResDto.ShopCoupon.class,true,true,false) {
			@Override
			public String initReqDto() {

				return "";
			}
		};
		addTask(goodsTasknew);
	}
	
	/**
	 * Claims one coupon by sending a request body to the base coupon URL that getCouponsInfo uses,
	 * without its query string; appId, userId and couponId travel in the body from initReqDto.
	 * shopCoupon is final so the callbacks and initReqDto can read it later, and it must not be
	 * null because initReqDto calls getId on it.
	 */
	public void getCoupons(final ShopCouponResDto.ShopCoupon shopCoupon, String shopId) {
		JHBaseTask goodsTasknew = new BaseNetTask<ShopGetConponReqDTO, ShopGetConponResDTO>(
				AppSystem.getInstance().getContext(),
				new IGetDataCallBack<ShopGetConponResDTO>() {

					@Override
					public void getDataSuccess(ShopGetConponResDTO result, String flag) {
						
						ShopGoodsGetCouponEvent event = new ShopGoodsGetCouponEvent();
						event.setSuccess(true);
						event.setTag(mModel);
						// The server's message rides in errorMsg even on success, and the coupon
						// is attached so the listener knows which coupon the reply belongs to.
						event.setErrorMsg(result.getMessage());
						event.setShopCoupon(shopCoupon);
						mEventHandler.post(event);
					}

					@Override
					public void getDataFailed(String errmsg, String flag) {
						ShopGoodsGetCouponEvent event = new ShopGoodsGetCouponEvent();
						// A failed claim drops the whole coupon list from the model, so listeners
						// find no coupon data until getCouponsInfo runs again.
						mModel.setShopCouponResDto(null);
						event.setSuccess(false);
						event.setTag(mModel);
						event.setErrorMsg(errmsg);
						mEventHandler.post(event);
					}

				}, HttpUtils.getShopCouponsInfo(shopId),
				"领取优惠券失败", ShopGetConponResDTO.class,false) {
			@Override
			public ShopGetConponReqDTO initReqDto() {
				ShopGetConponReqDTO reqDTO = new ShopGetConponReqDTO();
				reqDTO.setCouponId(shopCoupon.getId());
				reqDTO.setAppId(AppSystem.getInstance().getAppId());
				reqDTO.setUserId(ContextDTO.getCurrentUserId());
				return reqDTO;
			}
		};
		addTask(goodsTasknew);
	}
	
	
	
	public void getShopCarousel(String shopId) {
		
		JHBaseTask goodsTasknew = new BaseNetTask<String, List<CarouselResDto>>(
				AppSystem.getInstance().getContext(),new IGetDataCallBack<List<CarouselResDto>>() {

					@Override
					public void getDataSuccess(List<CarouselResDto> result, String flag) {
						getShopCarouselSuccess(result);
					}

					@Override
					public void getDataFailed(String errmsg, String flag) {
						getShopCarouselFail(errmsg);
					}

				}, HttpUtils.getShopCarousel(shopId),
				"获取店铺轮播图信息失败", CarouselResDto.class,true,true,false) {
			@Override
			public String initReqDto() {

				return "";
			}
		};
		addTask(goodsTasknew);
	}
	
	/**
	 * Stores and announces a non-empty carousel list; a null or empty list is reported as a failed
	 * carousel event with no error message.
	 */
	private void getShopCarouselSuccess(List<CarouselResDto> result) {
		ShopGoodsCarouselsEvent event = new ShopGoodsCarouselsEvent();
		if (result != null && !DataUtils.isListEmpty(result)) {
			mModel.setCarouselResDtos(result);
			event.setSuccess(true);
			event.setTag(mModel);
			mEventHandler.post(event);
		} else {
			// This clears the carousel list, so no old carousel images remain in the model.
			mModel.setCarouselResDtos(null);
			event.setSuccess(false);
			event.setTag(mModel);
			mEventHandler.post(event);
		}
	}
	private void getShopCarouselFail(String errmsg) {
		try {
			// The failure text may be a JSON body: if it parses and has a "description" key, that
			// value replaces it, e.g. {"description":"shop closed"} becomes "shop closed". Plain
			// text such as "timeout", or an object without the key, throws JSONException, which is
			// ignored, so the original text is kept.
			JSONObject object =new JSONObject(errmsg);
			errmsg = object.getString("description");
		} catch (JSONException e) {
		}
		// Carousel failure is posted as a carousel event, so only listeners for that event
		// type receive it.
		ShopGoodsCarouselsEvent event = new ShopGoodsCarouselsEvent();
		mModel.setCarouselResDtos(null);
		event.setSuccess(false);
		event.setTag(mModel);
		event.setErrorMsg(errmsg);
		mEventHandler.post(event);
	}
	
	
	/**
	 * Fetches one page of the shop's commodities; shopId and page reach the server only through
	 * the URL from HttpUtils, and the request body is empty.
	 */
	public void getCommodityDetails(String shopId, int page) {
		JHBaseTask goodsTasknew = new BaseNetTask<String, ShopCommodityDetailsResDto>(AppSystem
				.getInstance().getContext(), new IGetDataCallBack<ShopCommodityDetailsResDto>() {

			@Override
			public void getDataSuccess(ShopCommodityDetailsResDto result, String flag) {
				getCommodityDetailsDataSuccess(result);
			}

			@Override
			public void getDataFailed(String errmsg, String flag) {
				// The error text is passed on unchanged, without the JSON "description" extraction
				// used for the carousel.
				ShopCommodityDetailsEvent event = new ShopCommodityDetailsEvent();
				mModel.setShopCouponResDto(null);
				event.setSuccess(false);
				event.setTag(mModel);
				event.setErrorMsg(errmsg);
				mEventHandler.post(event);
			}

		}, HttpUtils.getShopCommodityDetails(shopId, page), "获取店铺商品详情信息失败",
				ShopCommodityDetailsResDto.class,false, true, false) {
			@Override
			public String initReqDto() {

				return "";
			}
		};
		addTask(goodsTasknew);
	}
	
	private void getCommodityDetailsDataSuccess(ShopCommodityDetailsResDto result) {
		// A null result posts no event, so the listener gets neither success nor failure for that
		// page.
		if (result != null) {
			ShopCommodityDetailsEvent event = new ShopCommodityDetailsEvent();
			mModel.setShopCommodityDetailsResDto(result);
			event.setSuccess(true);
			event.setTag(mModel);
			mEventHandler.post(event);
		}
	}
	
	/**
	 * 判断是否为移动代理
	 * @param appId
	 * @param userId
	 */
	public void isMobileagent(final String appId,final String userId) {
		// Unlike the other methods, this one posts the MobileAgentResult itself as the event, with
		// no success flag or model tag.
		BaseNetTask task = new BaseNetTask<MobileAgentDTO, MobileAgentResult>(AppSystem.getInstance().getContext(),new IGetDataCallBack<MobileAgentResult>() {
			@Override
			public void getDataSuccess(MobileAgentResult result, String flag) {
				mEventHandler.post(result);
			}

			@Override
			public void getDataFailed(String errmsg, String flag) {
				// On failure a fresh MobileAgentResult holding only errmsg as its message is
				// posted, so listeners can tell failure from success only by its contents.
				MobileAgentResult mobileAgentResult = new MobileAgentResult();
				mobileAgentResult.setMessage(errmsg);
				mEventHandler.post(mobileAgentResult);
			}
		}, HttpUtils.getMobileAgent(), "请求失败", MobileAgentResult.class) {
			@Override
			public MobileAgentDTO initReqDto() {
				MobileAgentDTO mobileAgentDTO = new MobileAgentDTO();
				mobileAgentDTO.setAppId(appId);
				mobileAgentDTO.setUserId(userId);
				return mobileAgentDTO;
			}
		};
		addTask(task);
	}
}

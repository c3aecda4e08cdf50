/*
 * Loads a shop's promotion page data (promotion labels, coupons and the commodities of one
 * promotion) and lets the user claim a coupon. Each public method wraps a request in a BaseNetTask
 * with an anonymous callback and submits it through addTask. The callbacks store results in the
 * shared mModel and post an event tagged with that model through mEventHandler. The coupon methods
 * follow the shop home controller's, except that a failed claim here pulls the JSON "description"
 * out of the error text.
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
import com.jh.qgp.goods.dto.ShopCouponResDto;
import com.jh.qgp.goods.dto.ShopGetConponReqDTO;
import com.jh.qgp.goods.dto.ShopGetConponResDTO;
import com.jh.qgp.goods.dto.ShopPromotionCommodityReqDTO;
import com.jh.qgp.goods.dto.ShopPromotionCommodityResDTO;
import com.jh.qgp.goods.dto.ShopPromotionResDto;
import com.jh.qgp.goods.event.CollectEvent;
import com.jh.qgp.goods.event.RefreshTitleDataEvent;
import com.jh.qgp.goods.event.ShopGoodsCouponEvent;
import com.jh.qgp.goods.event.ShopGoodsGetCouponEvent;
import com.jh.qgp.goods.event.ShopGoodsPromotionCommodityEvent;
import com.jh.qgp.goods.event.ShopGoodsPromotionEvent;
import com.jh.qgp.goods.model.QGPShopPromotionModel;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.HttpUtils;
import com.jh.util.GsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QGPShopPromotionController extends BaseQGPFragmentController<QGPShopPromotionModel>{
	
	public Context context;
	private RefreshDataEvent refreshDataEvent;
	private CollectEvent collectEvent;
	private RefreshTitleDataEvent refreshTitleDataEvent;
	
	public QGPShopPromotionController(Context context) {
		super(context);
		this.context = context;
		refreshDataEvent = new RefreshDataEvent();
		collectEvent = new CollectEvent();
		refreshTitleDataEvent = new RefreshTitleDataEvent();
    }
	
	/**
	 * 根据id获取店铺促销活动信息
	 * @param shopId
	 */
	public void getPromotionLabels(String shopId) {

		JHBaseTask goodsTasknew = new BaseNetTask<String, List<ShopPromotionResDto>>(
				AppSystem.getInstance().getContext(),new IGetDataCallBack<List<ShopPromotionResDto>>() {

					@Override
					public void getDataSuccess(List<ShopPromotionResDto> result, String flag) {
						// Only null is rejected: an empty list is still stored and posted as
						// success, whereas an empty coupon list posts nothing.
						if (result != null) {
							  ShopGoodsPromotionEvent event = new ShopGoodsPromotionEvent();
							  mModel.setShopPromotionResDtos(result);
							  event.setSuccess(true);
							  event.setTag(mModel);
							  mEventHandler.post(event);
						}
					}

					@Override
					public void getDataFailed(String errmsg, String flag) {
						// Failure clears the stored labels so listeners do not show a stale set,
						// and errmsg is passed through unchanged.
						ShopGoodsPromotionEvent event = new ShopGoodsPromotionEvent();
						  mModel.setShopPromotionResDtos(null);
						  event.setSuccess(false);
						  event.setTag(mModel);
						  event.setErrorMsg(errmsg);
						  mEventHandler.post(event);
					}

				}, HttpUtils.getShopPromotionLabels(shopId),
				"获取店铺促销活动信息失败", ShopPromotionResDto.class,true,true,false) {
			@Override
			public String initReqDto() {

				return "";
			}
		};
		addTask(goodsTasknew);
	}
	
	/**
	 * 根据id获取店铺优惠券信息
	 * @param shopId
	 */
	public void getCouponsInfo(String shopId) {

		String appid = AppSystem.getInstance().getAppId();
		String userid = ContextDTO.getCurrentUserId();
		// Plain concatenation with no encoding; a null app or user id appears as the text "null"
		// in the query string.
		String url = HttpUtils.getShopCouponsInfo(shopId)+"?appId="+appid+"&userId="+userid;
		
		JHBaseTask goodsTasknew = new BaseNetTask<String, List<ShopCouponResDto.ShopCoupon>>(
				AppSystem.getInstance().getContext(),new IGetDataCallBack<List<ShopCouponResDto.ShopCoupon>>() {

					@Override
					public void getDataSuccess(List<ShopCouponResDto.ShopCoupon> result, String flag) {
						// A null or empty list posts no event and leaves earlier coupon data in
						// the model.
						if (result != null && !DataUtils.isListEmpty(result)) {
							  ShopGoodsCouponEvent event = new ShopGoodsCouponEvent();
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
						// This failure event carries no error message, and the model's coupon data
						// is kept.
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
	 * Claims a coupon by sending couponId, appId and userId in the body from initReqDto to the
	 * base coupon URL, without the query string; shopCoupon must be non-null because initReqDto
	 * reads its id.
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
						// The server's message rides in errorMsg on success too, and the coupon is
						// attached so the listener knows which coupon the reply belongs to.
						event.setErrorMsg(result.getMessage());
						event.setShopCoupon(shopCoupon);
						mEventHandler.post(event);
					}

					@Override
					public void getDataFailed(String errmsg, String flag) {
						try {
							// If the error text is JSON with a "description" key, that value
							// replaces it, e.g. {"description":"already claimed"} becomes "already
							// claimed". Otherwise the JSONException is printed and the original
							// text is kept.
							JSONObject object =new JSONObject(errmsg);
							errmsg = object.getString("description");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						ShopGoodsGetCouponEvent event = new ShopGoodsGetCouponEvent();
						// A failed claim discards the whole coupon list from the model until
						// getCouponsInfo reloads it.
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
	
	/**
	 * 获取活动商品列表
	 * @param shopId
	 * @param promotionId 
	 * @param page 
	 */
	public void getPromotionCommodities(String shopId,String promotionId,int page) {
		  GsonUtil.jsonToString(GsonUtil.format(mModel.getShopPromotionCommodityReqDTO("",page)));
		  
		JHBaseTask goodsTasknew = new BaseNetTask<ShopPromotionCommodityReqDTO, ShopPromotionCommodityResDTO>(
				AppSystem.getInstance().getContext(),	new IGetDataCallBack<ShopPromotionCommodityResDTO>(){

					@Override
					public void getDataSuccess(ShopPromotionCommodityResDTO result, String flag) {
						// A null result posts no event, so the listener gets neither success nor
						// failure for that page.
						if(result!=null){
							ShopGoodsPromotionCommodityEvent event = new ShopGoodsPromotionCommodityEvent();
							mModel.setShopPromotionCommodityResDTO(result);
							event.setSuccess(true);
							event.setTag(mModel);
							mEventHandler.post(event);
						}
					}

					@Override
					public void getDataFailed(String errmsg, String flag) {
						// Unlike the label failure, this event carries no error message.
						ShopGoodsPromotionCommodityEvent event = new ShopGoodsPromotionCommodityEvent();
						  // Failure clears the commodity result in the model.
						  mModel.setShopPromotionCommodityResDTO(null);
						  event.setSuccess(false);
						  event.setTag(mModel);
						  mEventHandler.post(event);
					}
				}, HttpUtils.getShopPromotionCommodities(shopId,promotionId,page),
				"获取店铺活动商品列表失败", ShopPromotionCommodityResDTO.class,false,true,false) {
			@Override
			public ShopPromotionCommodityReqDTO initReqDto() {
				// The body is an empty DTO; shopId, promotionId and page reach the server only
				// through the URL built by HttpUtils.
				ShopPromotionCommodityReqDTO dto=new ShopPromotionCommodityReqDTO();
				return dto;
			}
		};
		addTask(goodsTasknew);
	}
}

/*
 * Holds a shop's coupon result, its promotion list and the commodities of one promotion, and
 * builds the paged request for those commodities. The caller sets the three result fields as plain
 * references. getShopPromotionCommodityReqDTO reads none of them and depends only on its arguments
 * and the app id.
 */
package com.jh.qgp.goods.model;

import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.goods.dto.ShopCouponResDto;
import com.jh.qgp.goods.dto.ShopPromotionCommodityReqDTO;
import com.jh.qgp.goods.dto.ShopPromotionCommodityResDTO;
import com.jh.qgp.goods.dto.ShopPromotionResDto;

import java.util.List;

public class QGPShopPromotionModel extends IBaseModel {
	
	private ShopCouponResDto shopCouponResDto;    //优惠券相关信息集合
	
	private List<ShopPromotionResDto> shopPromotionResDtos;   //促销活动集合
	
	private ShopPromotionCommodityResDTO shopPromotionCommodityResDTO;  //促销活动商品


	public ShopCouponResDto getShopCouponResDto() {
		return shopCouponResDto;
	}

	public void setShopCouponResDto(ShopCouponResDto shopCouponResDto) {
		this.shopCouponResDto = shopCouponResDto;
	}

	public List<ShopPromotionResDto> getShopPromotionResDtos() {
		return shopPromotionResDtos;
	}

	public void setShopPromotionResDtos(
			List<ShopPromotionResDto> shopPromotionResDtos) {
		this.shopPromotionResDtos = shopPromotionResDtos;
	}

	public ShopPromotionCommodityResDTO getShopPromotionCommodityResDTO() {
		return shopPromotionCommodityResDTO;
	}

	public void setShopPromotionCommodityResDTO(
			ShopPromotionCommodityResDTO shopPromotionCommodityResDTO) {
		this.shopPromotionCommodityResDTO = shopPromotionCommodityResDTO;
	}

	/**
	 * 获取店铺促销商品请求参数
	 * @param promotionId
	 * @param cPage
	 * @return ShopPromotionCommodityReqDTO
	 */
	public ShopPromotionCommodityReqDTO getShopPromotionCommodityReqDTO(String promotionId,int cPage) {
		ShopPromotionCommodityReqDTO shopPromotionCommodityReq = new ShopPromotionCommodityReqDTO();
		// Unlike the shop models, AppId here is the running app's own id, not a shop id.
		shopPromotionCommodityReq.setAppId(AppSystem.getInstance().getAppId());
		shopPromotionCommodityReq.setPromotionId(promotionId);
		// cPage is passed through unchecked, so the caller decides where page numbering starts.
		shopPromotionCommodityReq.setPage(cPage);
		// The page size is fixed at 20 whatever page is requested.
		shopPromotionCommodityReq.setLimit(20);
		return shopPromotionCommodityReq;
	}
	

}

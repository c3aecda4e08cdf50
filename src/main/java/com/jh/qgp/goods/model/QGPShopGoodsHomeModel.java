/*
 * Holds what a shop home screen shows: a carousel list, one recommended commodity, a coupon result
 * set and a single ShopCoupon entry. The setters only store references, so nothing here keeps
 * shopCoupon consistent with shopCouponResDto; the caller sets each one.
 */
package com.jh.qgp.goods.model;

import com.jh.framework.base.IBaseModel;
import com.jh.qgp.goods.dto.CarouselResDto;
import com.jh.qgp.goods.dto.ShopCommodityDetailsResDto;
import com.jh.qgp.goods.dto.ShopCouponResDto;

import java.util.List;

public class QGPShopGoodsHomeModel extends IBaseModel {
	
	/**
	 * Null until setCarouselResDtos is called. The list is stored as given, not copied.
	 */
	private List<CarouselResDto> carouselResDtos;
	
	private  ShopCommodityDetailsResDto shopCommodityDetailsResDto;  //单个推荐商品
	
	private ShopCouponResDto shopCouponResDto;      //优惠券相关信息集合
	
	private ShopCouponResDto.ShopCoupon shopCoupon ; //优惠券详情
	
	public ShopCouponResDto.ShopCoupon getShopCoupon() {
		return shopCoupon;
	}

	public void setShopCoupon(ShopCouponResDto.ShopCoupon shopCoupon) {
		this.shopCoupon = shopCoupon;
	}

	public ShopCouponResDto getShopCouponResDto() {
		return shopCouponResDto;
	}
	
	public void setShopCouponResDto(ShopCouponResDto shopCouponResDto) {
		this.shopCouponResDto = shopCouponResDto;
	}

	public List<CarouselResDto> getCarouselResDtos() {
		return carouselResDtos;
	}

	public void setCarouselResDtos(List<CarouselResDto> carouselResDtos) {
		this.carouselResDtos = carouselResDtos;
	}

	public ShopCommodityDetailsResDto getShopCommodityDetailsResDto() {
		return shopCommodityDetailsResDto;
	}

	public void setShopCommodityDetailsResDto(
			ShopCommodityDetailsResDto shopCommodityDetailsResDto) {
		this.shopCommodityDetailsResDto = shopCommodityDetailsResDto;
	}




	

}

/*
 * Carries a shop's theme id, theme name and category name between screens as a Serializable. There
 * is no no-argument constructor, so every instance starts from those three values. The coupon type
 * and coupon template id are not constructor arguments; they stay null until their setters are
 * called.
 */
package com.jh.qgp.goodsinterface.dto;

import java.io.Serializable;

public class ShopGoodsListTransInfo implements Serializable {

    /**
     * 商家的分类列表传输对象
     */
    private static final long serialVersionUID = 1L;

    private String shop_ActId; // 主题id
    private String shop_ThemeName; // 主题名称
    private String shop_Catagory; // 分类名称
    /**
     * This field and CouponTemplateId are the only ones not set by the constructor.
     */
    private String couponType;
    private String CouponTemplateId;

    public ShopGoodsListTransInfo(String shop_ActId, String shop_ThemeName,
                                  String shop_Catagory) {
        super();
        this.shop_ActId = shop_ActId;
        this.shop_ThemeName = shop_ThemeName;
        this.shop_Catagory = shop_Catagory;
    }

    public String getShop_ActId() {
        return shop_ActId;
    }

    public void setShop_ActId(String shop_ActId) {
        this.shop_ActId = shop_ActId;
    }

    public String getShop_ThemeName() {
        return shop_ThemeName;
    }

    public void setShop_ThemeName(String shop_ThemeName) {
        this.shop_ThemeName = shop_ThemeName;
    }

    public String getShop_Catagory() {
        return shop_Catagory;
    }

    public void setShop_Catagory(String shop_Catagory) {
        this.shop_Catagory = shop_Catagory;
    }

    public String getCouponTemplateId() {
        return CouponTemplateId;
    }

    public void setCouponTemplateId(String couponTemplateId) {
        CouponTemplateId = couponTemplateId;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }
}

/*
 * Groups the cart items of one shop: its app id and name, its coupon list, a flag for whether
 * coupons are bound, the item list, and a selection flag. Instances sort by AppId in string order
 * through compareTo.
 */
package com.jh.shoppingcartcomponent.dto.yijie;

import com.jh.qgp.goods.dto.CouponDTO;
import com.jh.shoppingcartcomponent.dto.GetShoppongCartItemsRes;

import java.util.List;

public class YJShopShoppingCartItmeRes implements Comparable<YJShopShoppingCartItmeRes>{
    private String AppId;
    private String AppName;
    private List<CouponDTO> CouponList;//优惠券信息
    private boolean IsHasCoupon;//是否绑定优惠券
    private List<GetShoppongCartItemsRes> List;

    /**
     * Selection state of the whole group; defaults to false and plays no part in ordering.
     */
    private boolean isChoosed;

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public List<CouponDTO> getCouponList() {
        return CouponList;
    }

    public void setCouponList(List<CouponDTO> couponList) {
        CouponList = couponList;
    }

    public boolean isIsHasCoupon() {
        return IsHasCoupon;
    }

    public void setIsHasCoupon(boolean isHasCoupon) {
        IsHasCoupon = isHasCoupon;
    }

    public List<GetShoppongCartItemsRes> getList() {
        return List;
    }

    public void setList(List<GetShoppongCartItemsRes> list) {
        List = list;
    }

    @Override
    public int compareTo(YJShopShoppingCartItmeRes another) {
        // Throws NullPointerException when this instance's AppId is null. For example "-1" sorts
        // before "123" because '-' comes before the digits.
        return AppId.compareTo(another.getAppId());
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }
}

/*
 * Plain data holder pairing a coupon's discount type code with its discount amount.
 */
package com.jh.shoppingcartcomponent.dto.yijie;

public class YJCouponResDTO {
    private int CouponType;//优惠券的折扣类型
    private double Cash;//优惠金额
}

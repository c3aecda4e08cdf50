/*
 * Callback receiving a cart item's new price, market price and quantity after its attributes
 * change.
 */
package com.jh.shoppingcartcomponent.interfaces;

/**
 * @功能描述 :  修改购物车 规格属性
 */
public interface IUpdateAttrs {
    void updateItemAttr(String commodityId, String shopCartItemId, double Price, double marketPrice, int commodityNumber);
}

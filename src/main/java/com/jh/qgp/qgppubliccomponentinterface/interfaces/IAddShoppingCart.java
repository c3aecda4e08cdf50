/*
 * Contract for a shopping cart component that goods lists can call: add an item from a view, set
 * an item's local data, and read the red-dot count.
 */
package com.jh.qgp.qgppubliccomponentinterface.interfaces;

import android.app.Activity;
import android.view.View;

/**
 * 添加购物车公共组件，提供商品列表调用
 */
public interface IAddShoppingCart {
    /**
     * Lookup key equal to the interface's simple name.
     */
    public static final String InterfaceName = "IAddShoppingCart";

    public void addShoppingCart(Activity activity, int mCp, String appid, String swcdid, View v);

    public void setItemData(ShoppingCartLocalDataDTO sd);

    public int getUnRedMsgCount(int comeFrom);// 提供购物车接口获取购物车图标红点数量
}

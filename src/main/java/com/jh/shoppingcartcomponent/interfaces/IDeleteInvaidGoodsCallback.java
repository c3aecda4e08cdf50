/*
 * Callbacks that each receive a group position and that shop group's data: deleteInvaidGoods and
 * showYouHuiQuan.
 */
package com.jh.shoppingcartcomponent.interfaces;

import com.jh.shoppingcartcomponent.dto.yijie.YJShopShoppingCartItmeRes;

public interface IDeleteInvaidGoodsCallback {
    void deleteInvaidGoods(int groupPosition,YJShopShoppingCartItmeRes res);
    void showYouHuiQuan(int groupPosition,YJShopShoppingCartItmeRes res);
}

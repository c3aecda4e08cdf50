/*
 * Payload of the grouped cart response: items no longer valid as one flat list, and valid items
 * grouped per shop. The loading task appends the invalid items to the shop list as one extra
 * group, and it handles either list being null.
 */
package com.jh.shoppingcartcomponent.dto.yijie;

import com.jh.shoppingcartcomponent.dto.GetShoppongCartItemsRes;

import java.util.List;

public class YJShoppingCartRealDTO {
    private List<GetShoppongCartItemsRes> InvalidList;
    private List<YJShopShoppingCartItmeRes> ShopList;

    public List<GetShoppongCartItemsRes> getInvalidList() {
        return InvalidList;
    }

    public void setInvalidList(List<GetShoppongCartItemsRes> invalidList) {
        InvalidList = invalidList;
    }

    public List<YJShopShoppingCartItmeRes> getShopList() {
        return ShopList;
    }

    public void setShopList(List<YJShopShoppingCartItmeRes> shopList) {
        ShopList = shopList;
    }
}

/*
 * Holds three counts read from one response: collected items, items in the shopping cart, and
 * total reviews. Each count defaults to zero.
 */
package com.jh.qgp.goods.dto.shoppingcart;

public class GetShoppingCartNumResDTO {
    private int CollectNum;
    private int ShopCartNum;
    private int TotalReview;

    public int getCollectNum() {
        return CollectNum;
    }

    public void setCollectNum(int collectNum) {
        CollectNum = collectNum;
    }

    public int getShopCartNum() {
        return ShopCartNum;
    }

    public void setShopCartNum(int shopCartNum) {
        ShopCartNum = shopCartNum;
    }

    public int getTotalReview() {
        return TotalReview;
    }

    public void setTotalReview(int totalReview) {
        TotalReview = totalReview;
    }
}

package com.jh.qgp.goods.callback;

/**
 * What the goods detail page can ask of its controller.
 */
public interface IGoodsDetailAction {
    void getGoodsDetailsInfo();

    void collectGoods();

    void collctCanleGoods();

    void addShoppingCart();

    void goToBuyGoods();
}

package com.jh.qgp.goods.activity;

import com.jh.qgp.goods.factory.shop.ShopGoodsListActivityNew;

/**
 * The shop goods list's older entry; it shows the same page as ShopGoodsListActivityNew.
 */
@Deprecated
public class ShopGoodsListActivity extends ShopGoodsListActivityNew {
}

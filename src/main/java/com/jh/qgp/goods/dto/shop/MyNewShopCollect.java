package com.jh.qgp.goods.dto.shop;

/**
 * Answer to collecting a shop, or taking it out of the collection.
 */
public class MyNewShopCollect {
}

/*
 * Holds the names of the goods components as shared static string constants.
 */
package com.jh.qgp.goodsinterface.constants;

public class GoodsContants {

    /**商品组件名称*/
    public static String QGPGOODSCOMPONENTNAME = "qgpgoodscomponent";
    public static String QGP_GV_GOODSCOMPONENT_NAME = "qgp_gv_goodscomponent";
}

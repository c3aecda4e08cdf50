package com.jh.qgp.goodsvideocomponent.constants;

/**
 * Name of the goods video component, as the component registry knows it.
 */
public class GoodsVideoContants {
    public static final String QGPGOODSVIDEOCOMPONENT = "qgpgoodsvideocomponent";
}

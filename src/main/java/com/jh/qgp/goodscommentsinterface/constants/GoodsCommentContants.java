package com.jh.qgp.goodscommentsinterface.constants;

/**
 * The goods comments component's name in the component registry.
 */
public class GoodsCommentContants {
    public static final String QGPGOODSCOMMENTCOMPONENT = "qgpgoodscommentcomponent";
}

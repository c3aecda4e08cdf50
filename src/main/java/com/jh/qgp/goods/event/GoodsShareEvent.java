package com.jh.qgp.goods.event;

import com.jh.qgp.base.BaseQGPEvent;

/**
 * 商品分享事件
 */
public class GoodsShareEvent extends BaseQGPEvent {
}

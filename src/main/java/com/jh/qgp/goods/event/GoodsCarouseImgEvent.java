package com.jh.qgp.goods.event;

import com.jh.qgp.base.BaseQGPEvent;

/**
 * 商品轮播图事件
 */
public class GoodsCarouseImgEvent extends BaseQGPEvent {
}

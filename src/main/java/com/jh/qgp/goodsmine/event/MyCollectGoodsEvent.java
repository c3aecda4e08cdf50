package com.jh.qgp.goodsmine.event;

import com.jh.qgp.base.BaseQGPEvent;

public class MyCollectGoodsEvent extends BaseQGPEvent {
}

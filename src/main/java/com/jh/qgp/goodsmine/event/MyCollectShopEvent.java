package com.jh.qgp.goodsmine.event;

import com.jh.qgp.base.BaseQGPEvent;

public class MyCollectShopEvent extends BaseQGPEvent {
}

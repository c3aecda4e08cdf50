package com.jh.qgp.goods.event;

public class GoodsCollectEvent {
}

package com.jh.qgp.goodsmine.dto;

import com.jh.qgp.base.BaseQGPEvent;

public class MyGoodsBrowseHistoryEventDTO extends BaseQGPEvent {
}

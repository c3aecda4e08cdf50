package com.jh.qgp.goodsmine.dto;

import com.jh.qgp.base.BaseQGPEvent;

public class MyShopsBrowseHistoryEventDTO extends BaseQGPEvent {
}

package com.jh.qgp.goodsmine.dto.user;

import com.jh.qgp.base.BaseQGPEvent;

public class CardPackageEventDto extends BaseQGPEvent {
}

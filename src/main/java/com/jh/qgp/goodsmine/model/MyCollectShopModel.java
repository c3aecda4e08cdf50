package com.jh.qgp.goodsmine.model;

import com.jh.framework.base.IBaseModel;

public class MyCollectShopModel extends IBaseModel {
}

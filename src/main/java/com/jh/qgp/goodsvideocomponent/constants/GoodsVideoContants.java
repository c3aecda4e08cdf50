package com.jh.qgp.goodsvideocomponent.constants;

public class GoodsVideoContants {
}

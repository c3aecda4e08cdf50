package com.jh.qgpgoodscomponentnew.event;

import com.jh.qgp.base.BaseQGPEvent;

/**
 * @Description: 选择商品属性(颜色、尺寸...)POST事件
 */
public class GoodsSelectedAttrEvent extends BaseQGPEvent {
}

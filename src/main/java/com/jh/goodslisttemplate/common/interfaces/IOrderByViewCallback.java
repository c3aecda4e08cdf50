package com.jh.goodslisttemplate.common.interfaces;

/**
 * Told of a tap on a template's sort bar (TemplateOrderByView): checkedId 0 default, 1 sales,
 * 2 price, 3 filter, 4 list/grid switch.
 */
public interface IOrderByViewCallback extends com.jh.qgp.callback.IOrderByViewCallback {
}

package com.jh.qgp.goods.callback;

public interface IGoodsDetailAction {
}

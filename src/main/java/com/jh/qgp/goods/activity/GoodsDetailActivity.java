package com.jh.qgp.goods.activity;

import com.jh.qgpgoodscomponentnew.activity.QGPGoodsDetailNewActivity;

/**
 * The goods detail page's older entry; it shows the same page as QGPGoodsDetailNewActivity.
 */
public class GoodsDetailActivity extends QGPGoodsDetailNewActivity {
}

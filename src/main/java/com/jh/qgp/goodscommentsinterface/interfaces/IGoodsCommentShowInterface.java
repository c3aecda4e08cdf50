package com.jh.qgp.goodscommentsinterface.interfaces;

import android.app.Activity;

/**
 * The goods comments component: opens the comments page of a goods. The detail page shows its
 * comments block only while the component is registered.
 */
public interface IGoodsCommentShowInterface {
    void gotoGoodsCommentActivity(Activity activity, String appId, String commodityId);
}

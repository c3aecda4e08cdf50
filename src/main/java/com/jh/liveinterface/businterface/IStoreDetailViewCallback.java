package com.jh.liveinterface.businterface;

import android.view.View;

/**
 * 店铺详情 view 创建后回调给调用方
 */
public interface IStoreDetailViewCallback {

    public void onViewCall(View view);
}

/*
 * Declares map entry points by store id: two void calls taking a Context, and one returning a View
 * built from business type, store id and store code.
 */
package com.jh.precisecontrolinterface.interfaces;

import android.content.Context;
import android.view.View;

public interface IMapPrecise {
    final static String InterfaceName = "IMapPrecise";

    /**
     * 启动地图门店页面
     *
     * @param context
     */
    void startMapShopActivity(Context context, String storeId);

    void startMapGoverManager(Context context, String storeId);


    View getStoreDetailArenView(Context context, String businessType, String storeId, String storecode);

}

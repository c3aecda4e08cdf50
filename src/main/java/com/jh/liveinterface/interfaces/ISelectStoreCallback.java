/*
 * Store-selection service, identified by InterfaceName. It saves and returns a StoreBaseInfo
 * either as one default entry or keyed by a type string, and it opens store-list screens.
 * startNetStoreListActivity reports its outcome through the given IGetStoreList rather than
 * through a request code.
 */
package com.jh.liveinterface.interfaces;

import android.content.Context;

import com.jh.liveinterface.dto.StoreBaseInfo;

public interface  ISelectStoreCallback {

    public static final String InterfaceName = "ISelectStoreCallback";

    /**
     *  获取保存的门店信息
     */
    StoreBaseInfo getStoreInfo();
    public void saveStoreInfo(StoreBaseInfo storeInfo);

    public StoreBaseInfo getStoreInfoByType(String type);
    public void saveStoreInfoByType(StoreBaseInfo storeInfo,String type);
    /**
     *  选择门店
     */
    void startStoreListActivity(int requestCode);
    void startStoreListActivityForResult(String type, int from, int requestCode);


    public void startNetStoreListActivity(Context context, String showStoreType, boolean isTitle, boolean isCanAddStore,
                                          int isAll, IGetStoreList iGetStoreList);

}

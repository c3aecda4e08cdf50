/*
 * Result callback for a store-list request: success delivers one StoreBaseInfo, and failure gives
 * a type string and a network-error flag.
 */
package com.jh.liveinterface.interfaces;

import com.jh.liveinterface.dto.StoreBaseInfo;

public interface IGetStoreList {

    /**
     *  获取门店成功
     */
    void getStoreListSuccess(StoreBaseInfo storeBaseInfo);


    /**
     *  获取门店失败
     */
    void getStoreListFail(String type, boolean isNetWorkError);

}

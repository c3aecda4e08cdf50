/*
 * Receives the outcome of one store map request: either a page of GetLiveMapListChildResNew with
 * paging figures or a message, each tagged with a cache flag and an access time.
 */
package com.jh.storeslivecomponent.interfaces;

import com.jh.storeslivecomponent.dto.GetLiveMapListChildResNew;

import java.util.List;

public interface IGetStoreMapCallBack {

    void getStoreMapSuccess(List<GetLiveMapListChildResNew> allStoreList,
                            boolean isnegeDt, boolean hasprev, int totalnum,
                            int pagesize, int pageIndex, int tatalPage, boolean fromCache, long accessTime);

    void getStoreMapFail(String msg, boolean fromCache, long accessTime);
}

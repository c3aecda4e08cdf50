/*
 * Drives a store list through refresh and load-more, both delivering ResLiveStoreListDto, so the
 * implementer learns which request a page answers; failures give a message and a flag.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResLiveStoreFilterDto;
import com.jh.live.tasks.dtos.results.ResLiveStoreListDto;

/**
 * 类名：ILiveStoreListCallback.java 。
 * 包名：com.jh.live.personals.callbacks
 * 功能：门店列表
 */
public interface ILiveStoreListCallback extends IBasePresenterCallback {

    void refreshListSuccess(ResLiveStoreListDto resstore);
    void refreshListFail(String msgerror,  boolean isSye);
    void loadMoreListSuccess(ResLiveStoreListDto resstore);
    void loadMoreListFail(String msgerror,  boolean isSye);

    /**
     * Filter options arrive separately from the list pages, as a ResLiveStoreFilterDto with their
     * own failure hook.
     */
    void getFilterSuccess(ResLiveStoreFilterDto filterDto);
    void getFilterFail(String msgerror,  boolean isSye);
}

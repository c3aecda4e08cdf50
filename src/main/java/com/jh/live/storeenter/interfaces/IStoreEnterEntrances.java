/*
 * Callback for a store-enter entrances screen that receives the list of entrance DTOs, a load
 * failure with an isNetReq flag, or calls to show and hide a loading message.
 */
package com.jh.live.storeenter.interfaces;

import com.jh.live.storeenter.dto.entity.StoreEnterEntranceDto;

import java.util.List;

public interface IStoreEnterEntrances {
    void showLoadDataFailView(String msg,boolean isNetReq);
    void showLoadDataMes(String msg);

    void hidenLoadDataMes();

    void setData(List<StoreEnterEntranceDto> storeEnterEntranceDtoList);
}

/*
 * Callback for a store-enter step screen that receives the list of step DTOs, a load failure with
 * an isNetReq flag, or calls to show and hide a loading message.
 */
package com.jh.live.storeenter.interfaces;

import com.jh.live.storeenter.dto.entity.StoreEnterStepDto;

import java.util.List;

public interface IStoreEnterStep {
    void showLoadDataFailView(String msg,boolean isNetReq);
    void showLoadDataMes(String msg);

    void hidenLoadDataMes();

    void setData(List<StoreEnterStepDto> storeEnterEntranceDtoList);
}

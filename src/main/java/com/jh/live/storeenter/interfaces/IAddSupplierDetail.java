/*
 * Callback for a supplier-detail screen that receives a load failure, calls to show and hide a
 * loading message, and a submit result as ReqResultBase.
 */
package com.jh.live.storeenter.interfaces;

import com.jh.live.storeenter.dto.entity.ReqResultBase;

public interface IAddSupplierDetail {
    void showLoadDataFailView(String msg,boolean isNetReq);
    void showLoadDataMes(String msg);

    void hidenLoadDataMes();
    void submitResult(ReqResultBase result);
}

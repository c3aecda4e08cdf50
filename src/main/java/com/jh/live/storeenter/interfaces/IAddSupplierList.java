/*
 * Callback for a supplier-list screen that receives AddSupplierListRes data, a load failure, or
 * calls to show and hide a loading message.
 */
package com.jh.live.storeenter.interfaces;

import com.jh.live.storeenter.dto.resp.AddSupplierListRes;

public interface IAddSupplierList {
    void showLoadDataFailView(String msg,boolean isNetReq);
    void showLoadDataMes(String msg);

    void hidenLoadDataMes();

    void setData(AddSupplierListRes addSupplierListRes);
}

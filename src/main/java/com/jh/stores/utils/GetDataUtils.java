/*
 * Builds a paged store-list request from the app id and the last cached coordinates, then runs it
 * as a GetStoresListTask on ConcurrenceExcutor. The task's result goes to the callBack field. That
 * field is read only when a result arrives, so it can be set or replaced after getShoresData is
 * called. Without a callback, results are dropped.
 */
package com.jh.stores.utils;

import android.content.Context;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.app.util.IResultCallBack;
import com.jh.common.app.application.AppSystem;
import com.jh.stores.storelist.dto.GetStoresListChildReq;
import com.jh.stores.storelist.dto.GetStoresListReq;
import com.jh.stores.storelist.dto.GetStoresListRes;
import com.jh.stores.storelist.task.GetStoresListTask;

/**
 * 获取门店信息
 */

public class GetDataUtils {
    /**
     * Every request asks for this page size; only pageIndex varies between calls.
     */
    private int pageSize = 20;//每页数量
    private  GetLocationUtils getLocationUtils;//获取位置工具类
    private IResultCallBack<GetStoresListRes> callBack;
    private Context mContext;

    public IResultCallBack<GetStoresListRes> getCallBack() {
        return callBack;
    }

    public void setCallBack(IResultCallBack<GetStoresListRes> callBack) {
        this.callBack = callBack;
    }

    public GetDataUtils(Context context){
        mContext = context;
        // Reads coordinates only; it never starts a location request itself.
        getLocationUtils = new GetLocationUtils(mContext);
    }

    /**
     * 获取门店
     * @param pageIndex
     */
    public void getShoresData(int pageIndex) {
        GetStoresListReq getStoresListReq = new GetStoresListReq();
        GetStoresListChildReq getStoresListChildReq = new GetStoresListChildReq();
        getStoresListChildReq.setAppId(AppSystem.getInstance().getAppId());
        // These are the values GetLocationUtils last saved to SharedPreferences, and they are 0.0
        // if no fix has been stored yet or after clear().
        getStoresListChildReq.setLatitude(getLocationUtils.getLastLatitude());//纬度
        getStoresListChildReq.setLongitude(getLocationUtils.getLastLongitude());//经度
        getStoresListChildReq.setPageIndex(pageIndex);
        getStoresListChildReq.setPageSize(pageSize);
        getStoresListReq.setSlp(getStoresListChildReq);

        // The wrapper looks up callBack at delivery time rather than capturing it now, so the
        // latest setCallBack wins.
        GetStoresListTask task = new GetStoresListTask(getStoresListReq,new IResultCallBack<GetStoresListRes>() {
            @Override
            public void success(GetStoresListRes result) {
                if (callBack != null){
                    callBack.success(result);
                }
            }

            @Override
            public void fail(String errorMes) {
                if (callBack != null){
                    callBack.fail(errorMes);
                }
            }
        });
        ConcurrenceExcutor.getInstance().executeTaskIfNotExist(task);
    }
}

/*
 * Sends a purchase record for one store on the guide page. The store id and listener are set
 * first, then addRecordInfo queues an AddPurchaseRecordsTask built from that store id, the
 * application's app id and the current user id. It does not extend BaseModel, so its listener is
 * passed in directly through getCallBack rather than taken from a presenter.
 */
package com.jh.live.models;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.live.fragments.callbacks.IGetBusStoreRelatListCallback;
import com.jh.live.tasks.AddPurchaseRecordsTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqAddPurchasDto;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;

/**
 * @Description 阳光指南页面
 *
 */
public class SunShineGuideModel {
    private IGetBusStoreRelatListCallback storeRelatCallback;//店铺信息
    private String storeId;//店铺Id

    public void getCallBack(IGetBusStoreRelatListCallback callback) {
        this.storeRelatCallback = callback;
    }

    /**
     * Sets the store id used by addRecordInfo despite its getter-style name.
     */
    public void getStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * 添加购买记录
     */
    public void addRecordInfo() {
        AddPurchaseRecordsTask task = new AddPurchaseRecordsTask(AppSystem.getInstance().getContext(), new ICallBack<ResulLivePraiseDto>() {
            @Override
            public void success(ResulLivePraiseDto obj) {
                // A null response reaches no listener; a refused one reports the server message
                // with the no-network flag false.
                if (null != obj) {
                    if (obj.isIsSuccess()) {
                        if (null != storeRelatCallback)
                            storeRelatCallback.purchaseSuccessed(obj);
                    } else {
                        if (null != storeRelatCallback)
                            storeRelatCallback.purchaseFailed(obj.getMessage(), false);
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                // Failures are passed on with the no-network flag false, whatever isNoNetWork was.
                if (null != storeRelatCallback)
                    storeRelatCallback.purchaseFailed(errMsg, false);
            }
        }) {
            @Override
            public ReqAddPurchasDto initRequest() {
                ReqAddPurchasDto dto = new ReqAddPurchasDto();
                ReqAddPurchasDto.PurchaseRecordsDTO reDto = new ReqAddPurchasDto.PurchaseRecordsDTO();
                reDto.setStoreId(storeId);
                reDto.setAppId(AppSystem.getInstance().getAppId());
                reDto.setUserId(ContextDTO.getCurrentUserId());
                dto.setPurchaseRecordsDTO(reDto);
                return dto;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }
}

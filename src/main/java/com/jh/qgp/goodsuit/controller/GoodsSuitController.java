/*
 * Loads the goods suit data for one commodity and reports the outcome as a GoodsSuitEvent.
 * getGoodsSuitInfo queues a network task whose request carries appId and commodityId. On success
 * the response data is stored in the shared model and then the event is posted; on failure an
 * event carrying the error text is posted.
 */
package com.jh.qgp.goodsuit.controller;

import android.content.Context;

import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPActivityController;
import com.jh.qgp.callback.IExtraCommonAction;
import com.jh.qgp.goodsuit.dto.GoodsSuitReqDTO;
import com.jh.qgp.goodsuit.dto.GoodsSuitResWrapDTO;
import com.jh.qgp.goodsuit.event.GoodsSuitEvent;
import com.jh.qgp.goodsuit.model.GoodsSuitModel;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.HttpUtils;

public class GoodsSuitController extends BaseQGPActivityController<GoodsSuitModel> implements IExtraCommonAction {

    public GoodsSuitController(Context context) {
        super(context);
    }

    /**
     * Empty, so the base controller's init and reload hooks start no loading; data is requested
     * through getGoodsSuitInfo.
     */
    @Override
    public void getInitInfo() {
    }

    @Override
    public void reLoadData() {
    }

    @Override
    public void onActivityDestroyBefore() {
        super.onActivityDestroyBefore();
    }

    /**
     * The parameters are final so the anonymous task can read them in initReqDto, where the
     * request object is built.
     */
    public void getGoodsSuitInfo(final String appId, final String commodityId) {
        addTask(new BaseNetTask<GoodsSuitReqDTO, GoodsSuitResWrapDTO>(DataUtils.getAppSystemContext(),
                new IGetDataCallBack<GoodsSuitResWrapDTO>() {

                    @Override
                    public void getDataSuccess(GoodsSuitResWrapDTO goodsSuitResWrapDTO, String flag) {
                        // Assumes a non-null response, since its data is read directly. The
                        // response's own isSuccess sets the event's flag, so a delivered response
                        // can still be reported as failed.
                        mModel.setGoodsSuitInfo(goodsSuitResWrapDTO.getData());
                        GoodsSuitEvent event = new GoodsSuitEvent();
                        event.setTag(mModel);
                        event.setSuccess(goodsSuitResWrapDTO.isSuccess());
                        mEventHandler.post(event);
                    }

                    @Override
                    public void getDataFailed(String errmsg, String flag) {
                        GoodsSuitEvent event = new GoodsSuitEvent();
                        event.setTag(mModel);
                        // The model's suit info is left as it was, so it keeps any data from an
                        // earlier success.
                        event.setSuccess(false);
                        event.setFailedMsg(errmsg);
                        mEventHandler.post(event);
                    }
                }, HttpUtils.getGoodsSuitURL(), "获取商品套装信息失败", GoodsSuitResWrapDTO.class,
                false) {
            @Override
            public GoodsSuitReqDTO initReqDto() {
                GoodsSuitReqDTO reqDTO = new GoodsSuitReqDTO();
                reqDTO.setAppId(appId);
                reqDTO.setCommodityId(commodityId);
                return reqDTO;
            }
        });


    }

}

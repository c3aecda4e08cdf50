/*
 * Sends one request carrying only a store id and hands the result to a view. The view is fixed in
 * the constructor, and every callback checks it for null first, so a presenter built with null
 * makes requests whose outcome is dropped.
 */
package com.jh.precisecontrolcom.selfexamination.presenter;

import com.jh.precisecontrolcom.patrol.utils.HttpUtils;
import com.jh.precisecontrolcom.selfexamination.net.dto.ArrangmentPatrolDto;
import com.jh.precisecontrolcom.selfexamination.net.params.ArrangmentPatrolParams;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;

public class ArrangmentPatrolPresenter {

    private ArrangmentPatrolView mArrangmentPatorlView;

    public ArrangmentPatrolPresenter(ArrangmentPatrolView mArrangmentPatorlView) {
        this.mArrangmentPatorlView = mArrangmentPatorlView;
    }


    public interface ArrangmentPatrolView {
        void releiveRiskSuccess(ArrangmentPatrolDto obj);


        void reeleiveRiskFail(String errMsg);
    }

    /**
     * The response object goes to releiveRiskSuccess whatever it contains, because no success flag
     * is read here. Only a failed call reaches reeleiveRiskFail, and its isNoNetWork flag is not
     * passed on.
     */
    public void releiveRisk(String storeId) {
        ArrangmentPatrolParams arrangmentPatrolParams = new ArrangmentPatrolParams();
        arrangmentPatrolParams.setStoreId(storeId);
        HttpUtil.getHttpData(arrangmentPatrolParams, HttpUtils.requestSetFinishByStoreId(), new ICallBack<ArrangmentPatrolDto>() {
            @Override
            public void success(ArrangmentPatrolDto obj) {
                if (mArrangmentPatorlView != null) {
                    mArrangmentPatorlView.releiveRiskSuccess(obj);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (mArrangmentPatorlView != null) {
                    mArrangmentPatorlView.reeleiveRiskFail(errMsg);
                }
            }
        }, ArrangmentPatrolDto.class);
    }
}

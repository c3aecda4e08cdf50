/*
 * Sends a single reform message request for one reform id, with app and org ids from ParamUtils
 * and the logged-in user id. It reports the outcome to the RefromMessageView given at
 * construction. A reply with its success flag set goes to refromMessageSuccess. A reply with the
 * flag clear and a failed call both go to refromMessageError, so the view gets either the server's
 * message or the transport error text through that one method.
 */
package com.jh.precisecontrolcom.selfexamination.presenter;

import android.content.Context;

import com.jh.common.login.ILoginService;
import com.jh.precisecontrolcom.patrol.utils.HttpUtils;
import com.jh.precisecontrolcom.selfexamination.interfaces.RefromMessageView;
import com.jh.precisecontrolcom.selfexamination.model.req.ReqSendRefromMessage;
import com.jh.precisecontrolcom.selfexamination.model.res.ResSendRefromMessage;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;

/**
 * 整改的网络请求
 */
public class RefromMessagePresenter {

    private Context mContext;
    private RefromMessageView mRefromMessageView;

    public RefromMessagePresenter(Context mContext, RefromMessageView mRefromMessageView) {
        this.mContext = mContext;
        this.mRefromMessageView = mRefromMessageView;
    }

    /**
     * This posts to requestSendReformMessage(), not the list endpoint its method name echoes. The
     * id is sent as the reform id with no check, and each call builds a fresh request.
     */
    public void requestRefromManger(String id) {
        ReqSendRefromMessage params = new ReqSendRefromMessage();
        params.setReformId(id);
        params.setAppId(ParamUtils.getAppId());
        params.setOrgId(ParamUtils.getOrgId());
        params.setUserId(ILoginService.getIntance().getLoginUserId());
        HttpUtil.getHttpData(params, HttpUtils.requestSendReformMessage(), new ICallBack<ResSendRefromMessage>() {
            @Override
            public void success(ResSendRefromMessage obj) {
                if (obj.isIsSuccess()) {
                    if (mRefromMessageView != null) {
                        mRefromMessageView.refromMessageSuccess(obj);
                    }
                } else {
                    if (mRefromMessageView != null) {
                        mRefromMessageView.refromMessageError(obj.getMessage());
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (mRefromMessageView != null) {
                    mRefromMessageView.refromMessageError(errMsg);
                }
            }
        }, ResSendRefromMessage.class);
    }
}

/*
 * Requests reform numbers for the logged-in user and reports them to the RefromNumView given at
 * construction. The request adds app and org ids from ParamUtils, the user id and a fixed client
 * type, and it carries the caller's just-me flag and handle type. A reply with its success flag
 * set goes to refromNumSuccess. A reply without the flag sends its message, and a failed call
 * sends its error text, to refromNumError. When the view is null, all outcomes are dropped.
 */
package com.jh.precisecontrolcom.selfexamination.presenter;

import android.content.Context;

import com.jh.common.login.ILoginService;
import com.jh.precisecontrolcom.patrol.utils.HttpUtils;
import com.jh.precisecontrolcom.selfexamination.interfaces.RefromNumView;
import com.jh.precisecontrolcom.selfexamination.model.req.ReqRefromNum;
import com.jh.precisecontrolcom.selfexamination.model.res.ResRefromNum;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;

/**
 * 整改通知的网络请求
 */
public class RefromNumPresenter {

    private Context mContext;
    private RefromNumView mRefromNumView;

    public RefromNumPresenter(Context mContext, RefromNumView mRefromNumView) {
        this.mContext = mContext;
        this.mRefromNumView = mRefromNumView;
    }


    public void requestRefromNum(boolean isJustMe, String HandleType) {
        ReqRefromNum params = new ReqRefromNum();
        params.setAppId(ParamUtils.getAppId());
        params.setOrgId(ParamUtils.getOrgId());
        params.setUserId(ILoginService.getIntance().getLoginUserId());
        // The client type is the constant "2" on every call, and callers cannot change it.
        params.setClientType("2");
        params.setJustMe(isJustMe);
        params.setHandleType(HandleType);
        HttpUtil.getHttpData(params, HttpUtils.requestGetReformNum(), new ICallBack<ResRefromNum>() {
            @Override
            public void success(ResRefromNum obj) {
                if (obj.isIsSuccess()) {
                    if (mRefromNumView != null) {
                        mRefromNumView.refromNumSuccess(obj);
                    }
                } else {
                    if (mRefromNumView != null) {
                        mRefromNumView.refromNumError(obj.getMessage());
                    }
                }
            }

            // isNoNetWork is ignored, so a no-network failure reaches the view like any other
            // error.
            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (mRefromNumView != null) {
                    mRefromNumView.refromNumError(errMsg);
                }
            }
        }, ResRefromNum.class);
    }
}

/*
 * Fetches the store list for the logged-in user and reports it to a ChangeStoreView. The request
 * combines the app id, the login account and user id, the caller's business type and an org id
 * read from the orgId entry of the appId.xml asset. The reply goes to changeStoreSuccess only when
 * its success flag is set; otherwise its message, or the network error text, goes to
 * changeStoreError.
 */
package com.jh.precisecontrolcom.patrol.presenter;

import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.precisecontrolcom.patrol.interfaces.ChangeStoreView;
import com.jh.precisecontrolcom.patrol.model.req.ReqChangeStore;
import com.jh.precisecontrolcom.patrol.utils.HttpUtils;
import com.jh.precisecontrolinterface.model.ResChangeStore;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;

public class ChangeStorePresenter {

    private Context mContext;
    private ChangeStoreView mChangeStoreView;

    public ChangeStorePresenter(Context context, ChangeStoreView changeStoreView) {
        this.mContext = context;
        this.mChangeStoreView = changeStoreView;
    }

    /**
     * 请求门店列表
     */
    public void requestChangeStore(String businessType) {
        ReqChangeStore reqChangeStore = new ReqChangeStore();
        reqChangeStore.setAppId(AppSystem.getInstance().getAppId());
        reqChangeStore.setUserAccount(ILoginService.getIntance().getAccount());
        reqChangeStore.setUserId(ILoginService.getIntance().getLoginUserId());
        reqChangeStore.setType(businessType);
        reqChangeStore.setOrgId(AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId"));
        HttpUtil.getHttpData(reqChangeStore, HttpUtils.getStoreList(), new ICallBack<ResChangeStore>() {
            @Override
            public void success(ResChangeStore obj) {
                // The view is checked for null on each branch, so a detached view simply drops the
                // result.
                if (obj.isIsSuccess()) {
                    if (mChangeStoreView != null) {
                        mChangeStoreView.changeStoreSuccess(obj);
                    }
                } else {
                    if (mChangeStoreView != null) {
                        mChangeStoreView.changeStoreError(obj.getMessage());
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (mChangeStoreView != null) {
                    mChangeStoreView.changeStoreError(errMsg);
                }
            }
        }, ResChangeStore.class);
    }

}

/*
 * Loads pages of the reform list from one endpoint in two ways, by state filter or by store ids,
 * and reports to the RefromManagerView given at construction. Both requests add the app and org
 * ids from ParamUtils and the logged-in user id, and both ask for 20 rows per page. They also
 * share the same result handling. A reply with its success flag set goes to refromMangerSuccess, a
 * reply without it passes its message to refromManagerError, and a failed call passes its error
 * text there too. Because both paths call the same view methods, a view that fires both cannot
 * tell which one answered.
 */
package com.jh.precisecontrolcom.selfexamination.presenter;

import android.content.Context;

import com.jh.common.login.ILoginService;
import com.jh.precisecontrolcom.patrol.utils.HttpUtils;
import com.jh.precisecontrolcom.selfexamination.interfaces.RefromManagerView;
import com.jh.precisecontrolcom.selfexamination.model.req.ReqRefromManager;
import com.jh.precisecontrolcom.selfexamination.model.res.ResRefromManger;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;

import java.util.List;

/**
 * 整改的网络请求
 */
public class RefromMangerPresenter {

    private Context mContext;
    private RefromManagerView mRefromMangerView;

    public RefromMangerPresenter(Context mContext, RefromManagerView mRefromMangerView) {
        this.mContext = mContext;
        this.mRefromMangerView = mRefromMangerView;
    }

    /**
     * The page index, state list and HandleType are sent as given, with no null or range check. To
     * change the page size, both methods must be edited, since each sets 20 on its own.
     */
    public void requestRefromManger(List<String> ReformStateList, boolean isJustMe, int PageIndex,String HandleType) {
        ReqRefromManager params = new ReqRefromManager();
        params.setReformStateList(ReformStateList);
        params.setJustMe(isJustMe);
        params.setPageIndex(PageIndex);
        params.setPageSize(20);

        params.setAppId(ParamUtils.getAppId());
        params.setOrgId(ParamUtils.getOrgId());
        params.setUserId(ILoginService.getIntance().getLoginUserId());
        params.setHandleType(HandleType);
        HttpUtil.getHttpData(params, HttpUtils.requestGetReformList(), new ICallBack<ResRefromManger>() {
            @Override
            public void success(ResRefromManger obj) {
                if (obj.isIsSuccess()) {
                    if (mRefromMangerView != null) {
                        mRefromMangerView.refromMangerSuccess(obj);
                    }
                } else {
                    if (mRefromMangerView != null) {
                        mRefromMangerView.refromManagerError(obj.getMessage());
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (mRefromMangerView != null) {
                    mRefromMangerView.refromManagerError(errMsg);
                }
            }
        }, ResRefromManger.class);
    }

    /**
     * This history variant filters by the store id list. It does not set the state list, just-me
     * flag or handle type, so those keep whatever ReqRefromManager holds by default.
     */
    public void requestRefromHistory(List<String> storeIds, int PageIndex) {
        ReqRefromManager params = new ReqRefromManager();
        params.setStoreIdList(storeIds);
        params.setPageIndex(PageIndex);
        params.setPageSize(20);
        params.setAppId(ParamUtils.getAppId());
        params.setOrgId(ParamUtils.getOrgId());
        params.setUserId(ILoginService.getIntance().getLoginUserId());
        HttpUtil.getHttpData(params, HttpUtils.requestGetReformList(), new ICallBack<ResRefromManger>() {
            @Override
            public void success(ResRefromManger obj) {
                if (obj.isIsSuccess()) {
                    if (mRefromMangerView != null) {
                        mRefromMangerView.refromMangerSuccess(obj);
                    }
                } else {
                    if (mRefromMangerView != null) {
                        mRefromMangerView.refromManagerError(obj.getMessage());
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (mRefromMangerView != null) {
                    mRefromMangerView.refromManagerError(errMsg);
                }
            }
        }, ResRefromManger.class);
    }
}

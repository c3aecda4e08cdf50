/*
 * Opens the store-entry flow and handles the result of a business reply list request.
 * startStoreApplyActivity stores the context and opens StoreEnterEntrancesActivity. getApplyList
 * queues a GetBusinessReplyListTask on JHTaskExecutor with this object as the callback. Its
 * request carries the host app id and the current user id. success and fail both use mContext, so
 * the context must have been stored by startStoreApplyActivity before a result arrives.
 */
package com.jh.live.impl;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.dialog.ProgressDialog;
import com.jh.live.storeenter.activity.StoreEnterEntrancesActivity;
import com.jh.live.tasks.GetBusinessReplyListTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqBusinessReplyLists;
import com.jh.live.tasks.dtos.results.ResBusinessReplyLists;
import com.jh.liveinterface.interfaces.IStartStoreApplyInterface;

public class StartStoreApplyImpl implements IStartStoreApplyInterface, ICallBack<ResBusinessReplyLists> {
    private Context mContext;
    private ProgressDialog mProgressDialog;


    @Override
    public void startStoreApplyActivity(Context context) {
        // Kept so the asynchronous success and fail callbacks can open activities and show toasts.
        mContext = context;
        StoreEnterEntrancesActivity.startActivity(mContext);

    }

    private void getApplyList(Context context) {
        GetBusinessReplyListTask task = new GetBusinessReplyListTask(context, this) {
            @Override
            public ReqBusinessReplyLists initRequest() {
                ReqBusinessReplyLists reqBusinessReplyLists = new ReqBusinessReplyLists();
                reqBusinessReplyLists.setAppId(AppSystem.getInstance().getAppId());
                reqBusinessReplyLists.setUserId(ContextDTO.getCurrentUserId());
                return reqBusinessReplyLists;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }

    @Override
    public void success(ResBusinessReplyLists obj) {
        mProgressDialog.dismiss();
        // The entry screen opens when the response reports failure or carries a null or empty
        // reply list. A non-empty list opens nothing.
        if (!obj.isIsSuccess() || obj.getBusReplyListsRes() == null || obj.getBusReplyListsRes().size() <= 0) {
            StoreEnterEntrancesActivity.startActivity(mContext);

        }

    }

    @Override
    public void fail(String errMsg, boolean isNoNetWork) {
        mProgressDialog.dismiss();
        // The error text is shown as given, and isNoNetWork is not used.
        BaseToastV.getInstance(mContext).showToastShort(errMsg);
    }


}

/*
 * Requests one page of self-rectification records for a store and hands the result to a
 * SelfRectificationStateFragment. loadData builds a GetSelfRectificationListTask whose initRequest
 * turns a SelfRectificationListParam into JSON, with a status list chosen by getStatus from the
 * tab flag. The task is then queued on JHTaskExecutor. Results go to the fragment given to the
 * two-argument constructor: the DTO on a response, or null on a failure. The no-argument
 * constructor leaves the fragment null, so callbacks can then only show toasts.
 */
package com.jh.precisecontrolcom.selfexamination.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.precisecontrolcom.selfexamination.fragments.SelfRectificationStateFragment;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.net.dto.SelfRectificationListDto;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.SelfRectificationListParam;
import com.jh.precisecontrolcom.selfexamination.service.task.GetSelfRectificationListTask;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class SelfReformationPresenter {
    /**
     * Receives every result; null when built with the no-argument constructor, and each callback
     * checks this before calling it.
     */
    SelfRectificationStateFragment stateFragment = null;

    public SelfReformationPresenter() {

    }

    /**
     * The context argument is not stored; each loadData call supplies its own.
     */
    public SelfReformationPresenter(Context mContext, SelfRectificationStateFragment fragment) {
        stateFragment = fragment;
    }

    public void loadData(final Context mContext, final String fragmentFlag, int pageNum, final String storeId, final String handleType) {
        // The task gets the application context, while the caller's context is captured for the
        // toasts in the callbacks.
        GetSelfRectificationListTask typeTask = new GetSelfRectificationListTask(mContext.getApplicationContext(), new IInspectPatrolCallBack<SelfRectificationListDto>() {
            @Override
            public void success(SelfRectificationListDto obj) {
                if (mContext != null) {
                    if (obj.isIsSuccess()) {
                        if (stateFragment != null) {
                            stateFragment.initDataAndAdapter(obj);
                        }
                    } else {
                        // A failed response with an empty message is dropped: the fragment is not
                        // updated and no toast appears.
                        if (!TextUtils.isEmpty(obj.getMessage())) {
                            if (stateFragment != null) {
                                stateFragment.initDataAndAdapter(obj);
                            }
                            BaseToastV.getInstance(mContext).showToastShort(obj.getMessage());
                        }
                    }
                }
            }

            @Override
            public void fail(String errMsg) {
                // Appending "" turns a null message into the text "null" instead of passing null
                // to the toast.
                BaseToastV.getInstance(mContext).showToastShort(errMsg + "");
                // Null tells the fragment the request failed; skipped when no fragment was given.
                if (stateFragment != null) {
                    stateFragment.initDataAndAdapter(null);
                }

            }
        }) {
            @Override
            public String initRequest() {
                // Page size is fixed at "20" and the page number is sent as text, so page 3
                // becomes "3".
                SelfRectificationListParam typeParam = new SelfRectificationListParam(SelfRectificationListParam.getStoreIdList(storeId), getStatus(fragmentFlag),
                        pageNum + "", "20", ParamUtils.getOrgId(), ParamUtils.getAppId(),
                        ParamUtils.getUserId(), ParamUtils.getClientType(), handleType);
                String  data = GsonUtil.format(typeParam);
                return data;
            }
        };
        JHTaskExecutor.getInstance().addTask(typeTask);
    }

    /**
     * Maps the tab flag to status codes: "1" gives ["1"], "2" gives ["2","4"] and "3" gives ["3"];
     * "0" and any unknown flag give an empty list.
     */
    private List<String> getStatus(String fragmentFlag) {
        List<String> list = new ArrayList<>();
        if ("0".equals(fragmentFlag)) {
            // no status filter
        } else if ("1".equals(fragmentFlag)) {
            list.add("1");
        } else if ("2".equals(fragmentFlag)) {
            list.add("2");
            list.add("4");
        } else if ("3".equals(fragmentFlag)) {
            list.add("3");
        }
        return list;
    }

    /**
     * Does nothing; the fragment reference stays set.
     */
    public void destory() {

    }
}

/*
 * Bridges a work-list screen and WorkListModel. requestWorkList and cancleWork pass their
 * arguments and the stored Context to the model, and each anonymous INetworkCallBack turns the
 * outcome into a short toast, a call on the WorkListView, or both. The view may be null, so every
 * view call is guarded, while toasts still show. addAllData and clearAllData only flip the check
 * flag on each entry of a list they are given, touching neither the model nor the view.
 */
package com.jh.precisecontrolcom.randomexamine.mvp.presenter;

import android.content.Context;

import com.jh.app.util.BaseToastV;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespCancleWork;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespWorkList;
import com.jh.precisecontrolcom.randomexamine.interfaces.INetworkCallBack;
import com.jh.precisecontrolcom.randomexamine.mvp.model.WorkListModel;
import com.jh.precisecontrolcom.randomexamine.mvp.view.WorkListView;

import java.util.List;

public class WorkListPresenter {

    private Context mContext;
    private WorkListModel mWorkListModel;
    private WorkListView mWorkListView;

    public WorkListPresenter(Context context, WorkListView workListview) {
        mContext = context;
        mWorkListView = workListview;
        // Each presenter creates and owns its own model.
        mWorkListModel = new WorkListModel();
    }

    /**
     * All five arguments go to the model unchanged; only the callback below decides what the user
     * sees.
     */
    public void requestWorkList(int general, String queryCondition, int patrolStatus, int pageIndex, int pageSize) {
        mWorkListModel.requestWorkList(mContext, general, queryCondition, patrolStatus, pageIndex, pageSize, new INetworkCallBack<RespWorkList>() {
            @Override
            public void success(RespWorkList result) {
                // A reply that arrives but reports failure only shows its message as a toast;
                // workListFail is not called, so the view is not told in this case.
                if (!result.isSuccess()) {
                    BaseToastV.getInstance(mContext).showToastShort(result.getMessage());
                } else if (mWorkListView != null) {
                    mWorkListView.workListSuccess(result);
                }
            }

            @Override
            public void fail(String message) {
                // A transport failure both shows the toast and reaches the view through
                // workListFail.
                BaseToastV.getInstance(mContext).showToastShort(message);
                if (mWorkListView != null) {
                    mWorkListView.workListFail(message);
                }
            }
        });
    }
    public void cancleWork(List<String> patrolId) {
        mWorkListModel.cancleWork(mContext, patrolId, new INetworkCallBack<RespCancleWork>() {
            @Override
            public void success(RespCancleWork result) {
                // The server message is toasted whether or not the cancel succeeded; only a
                // successful reply reaches cancelWorkSuccess.
                BaseToastV.getInstance(mContext).showToastShort(result.getMessage());
                if (result.isSuccess() && mWorkListView != null) {
                    mWorkListView.cancelWorkSuccess(result);
                }
            }

            @Override
            public void fail(String message) {
                BaseToastV.getInstance(mContext).showToastShort(message);
                if (mWorkListView != null) {
                    // A cancel failure goes to cancelWorkFail, so the view can tell it apart
                    // from a failed list load.
                    mWorkListView.cancelWorkFail(message);
                }
            }
        });
    }

    /**
     * Marks every entry checked in place, so whatever holds the same list sees the change; an
     * empty list is left as is, and a null list throws NullPointerException at size().
     */
    public void addAllData(List<RespWorkList.RanTaskListBean.PatrolListBean> mPatrols) {
        for (int i = 0; i < mPatrols.size(); i++) {
            mPatrols.get(i).setCheck(true);
        }
    }

    /**
     * Clears the check flag on every entry in place; an empty list does nothing.
     */
    public void clearAllData(List<RespWorkList.RanTaskListBean.PatrolListBean> mPatrols) {
        for (int i = 0; i < mPatrols.size(); i++) {
            mPatrols.get(i).setCheck(false);
        }
    }
}

/*
 * Sends requests that add a patrol subtask and builds the date picker used to choose task times.
 * Both request methods fill a ReqAppendPatrol with store, task, executer and start/end times, post
 * it through HttpUtil.getHttpData, and hand the ResAppendPatrol or the error text to the shared
 * view; they differ only in endpoint and in the extra fields the newer one copies from an
 * ArrangementTaskParam. The Context is used only to show the date dialog.
 */
package com.jh.precisecontrolcom.patrol.presenter;

import android.content.Context;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.electronexamine.data.ArrangementTaskParam;
import com.jh.precisecontrolcom.patrol.interfaces.IArragmentTaskView;
import com.jh.precisecontrolcom.patrol.model.req.ReqAppendPatrol;
import com.jh.precisecontrolcom.patrol.model.res.ResAppendPatrol;
import com.jh.precisecontrolcom.patrol.utils.HttpUtils;
import com.jh.publicintelligentsupersion.interfaces.OnDateTimeChoiceListener;
import com.jh.publicintelligentsupersion.model.DataString;
import com.jh.publicintelligentsupersion.model.PatrolDateTime;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.publicintelligentsupersion.utils.PatrolDateTimeDialogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ArragmentTaskPresenter {
    public ArragmentTaskPresenter(Context mContext, IArragmentTaskView mIArragmentTaskView) {
        this.mContext = mContext;
        this.mIArragmentTaskView = mIArragmentTaskView;
    }

    private Context mContext;
    private IArragmentTaskView mIArragmentTaskView;

    public void requestAppendPatrolSubTask(String storeId, String taskId, String executerId, String startTime, String endTime) {
        ReqAppendPatrol reqAppendPatrol = new ReqAppendPatrol();
        reqAppendPatrol.setStoreId(storeId);
        reqAppendPatrol.setTaskId(taskId);
        reqAppendPatrol.setExecuterId(executerId);
        reqAppendPatrol.setStartTime(startTime);
        reqAppendPatrol.setEndTime(endTime);

        // Both callbacks skip the view when it is null, and the no-network flag is ignored, so
        // every failure reaches the view as plain error text.
        HttpUtil.getHttpData(reqAppendPatrol, HttpUtils.requestAppendPatrolSubTask(),
                new ICallBack<ResAppendPatrol>() {
                    @Override
                    public void success(ResAppendPatrol obj) {
                        if (mIArragmentTaskView != null) {
                            mIArragmentTaskView.arragmentTaskSuccess(obj);
                        }
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        if (mIArragmentTaskView != null) {
                            mIArragmentTaskView.arragmentTaskFail(errMsg);
                        }
                    }
                },
                ResAppendPatrol.class
        );
    }



    public void requestAppendPatrolSubTaskNew(String storeId, String taskId, String executerId, String startTime, String endTime, ArrangementTaskParam mArrangementTaskParam) {
        ReqAppendPatrol reqAppendPatrol = new ReqAppendPatrol();
        reqAppendPatrol.setStoreId(storeId);
        reqAppendPatrol.setTaskId(taskId);
        reqAppendPatrol.setExecuterId(executerId);
        reqAppendPatrol.setStartTime(startTime);
        reqAppendPatrol.setEndTime(endTime);
        // mArrangementTaskParam is dereferenced here, so passing null throws before any request is
        // sent.
        reqAppendPatrol.setInspectOptionIds(mArrangementTaskParam.getInspectOptionIds());
        reqAppendPatrol.setSource(mArrangementTaskParam.getSource());
        reqAppendPatrol.setSourceId(mArrangementTaskParam.getSourceId());

        // Posts to the publish endpoint rather than the append endpoint used above; the callbacks
        // behave the same.
        HttpUtil.getHttpData(reqAppendPatrol, HttpUtils.requestPublishPatrolSubTask(),
                new ICallBack<ResAppendPatrol>() {
                    @Override
                    public void success(ResAppendPatrol obj) {
                        if (mIArragmentTaskView != null) {
                            mIArragmentTaskView.arragmentTaskSuccess(obj);
                        }
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        if (mIArragmentTaskView != null) {
                            mIArragmentTaskView.arragmentTaskFail(errMsg);
                        }
                    }
                },
                ResAppendPatrol.class
        );
    }

    public void showDateChoice(final OnDateTimeChoiceListener cliclBack) {
        // Builds five year entries counting down from the current year, with ids "0" to "4": for
        // current year Y the list is ("0", Y), ("1", Y-1), and so on to ("4", Y-4).
        int mCurrentYear = Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR);
        List<DataString> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(new DataString(i + "", mCurrentYear + ""));
            mCurrentYear--;
        }
        Calendar nowCalendar = Calendar.getInstance();
        PatrolDateTime dateTime =   new PatrolDateTime("0",nowCalendar,list);

        // The allowed range runs from the moment tempYear is created to the same date and time one
        // year later; on a leap day the lenient Calendar rolls that upper bound into the following
        // month.
        Calendar tempYear = Calendar.getInstance();
        dateTime.setMinChoiceTime(tempYear.getTime().getTime());
        tempYear.set(Calendar.YEAR,nowCalendar.get(Calendar.YEAR)+1);
        dateTime.setMaxChoiceTime(tempYear.getTime().getTime());

        // The listener is handed straight to the dialog utility; this presenter keeps no state for
        // the choice.
        new PatrolDateTimeDialogUtil().showPatrolPow(mContext,cliclBack,dateTime,R.color.patrol_color_3F96FF);

    }

}

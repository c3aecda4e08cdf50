/*
 * Deprecated presenter that fetches form templates by queuing a GetTemplateFormListTask on the
 * shared JHTaskExecutor and relaying the outcome to an IGetFormCallback. The callback field is
 * read when the task reports back, not when getForm runs, so setGetFormCallback may be called any
 * time before the result arrives. With no callback set, both results and errors are dropped.
 */
package com.jh.editshare.activity.presenters;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.editshare.interfaces.IGetFormCallback;
import com.jh.editshare.task.GetTemplateFormListTask;
import com.jh.editshare.task.callback.ICallBack;
import com.jh.editshare.task.dto.request.RequestFormTempIdsDto;
import com.jh.editshare.task.dto.result.ResultFormTemplateDto;

import java.util.ArrayList;
import java.util.List;

/**
 * SelectFormPresenter
 *
 * 选择表单Presenter层
 */
@Deprecated
public class SelectFormPresenter {

    //选择表单获取数据回调
    private IGetFormCallback mCallback;
    //上下文对象
    private Context mContext;

    public SelectFormPresenter(Context context) {

        this.mContext = context;
    }

    /**
     * setGetFormCallback
     *
     * 设置选择表单获取数据回调
     *
     * @param callback:选择表单获取数据回调
     */
    public void setGetFormCallback(IGetFormCallback callback) {

        mCallback = callback;
    }

    /**
     * getForm
     *
     * 获取表单
     */
    public void getForm() {

        // Each call builds a new task, so repeated calls send independent requests.
        GetTemplateFormListTask task = new GetTemplateFormListTask(mContext, new ICallBack<ResultFormTemplateDto[]>() {
            @Override
            public void success(ResultFormTemplateDto[] obj) {

                if (null != mCallback) {

                    mCallback.getFormFinished(obj);
                }
            }

            @Override
            public void fail(String errMsg) {

                if (null != mCallback) {

                    mCallback.getFormFailed(errMsg);
                }
            }
        }) {
            @Override
            public RequestFormTempIdsDto initRequest() {

                RequestFormTempIdsDto requestFormTempIdsDto = new RequestFormTempIdsDto();

                // The request always carries an empty template-ID list; no IDs are added before it
                // is sent.
                List<String> formTempIds = new ArrayList<String>();

                requestFormTempIdsDto.setFormTempIds(formTempIds);

                return requestFormTempIdsDto;
            }
        };

        // getForm returns at once; the outcome arrives only through mCallback.
        JHTaskExecutor.getInstance().addTask(task);
    }

}

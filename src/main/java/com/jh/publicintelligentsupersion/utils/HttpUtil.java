package com.jh.publicintelligentsupersion.utils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.publicintelligentsupersion.task.CommonHttpTask;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;

public class HttpUtil {

    /**
     * Posts the request object to url on the task executor; the answer is parsed into
     * resultClass and handed to call. Returns the task, so that the caller can cancel it.
     */
    public static <T> CommonHttpTask<T> getHttpData(final Object request, String url, ICallBack<T> call, Class<T> resultClass) {
        CommonHttpTask<T> task = new CommonHttpTask<T>(AppSystem.getInstance().getContext(), url, call, "", resultClass) {
            @Override
            public Object initRequest() {
                return request;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
        return task;
    }
}

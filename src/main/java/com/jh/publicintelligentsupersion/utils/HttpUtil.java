package com.jh.publicintelligentsupersion.utils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.publicintelligentsupersion.task.CommonHttpTask;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;

public class HttpUtil {

    /**
     * Posts the request object to url on the task executor; the answer is parsed into
     * resultClass and handed to call.
     */
    public static <T> void getHttpData(final Object request, String url, ICallBack<T> call, Class<T> resultClass) {
        JHTaskExecutor.getInstance().addTask(new CommonHttpTask<T>(AppSystem.getInstance().getContext(), url, call, "", resultClass) {
            @Override
            public Object initRequest() {
                return request;
            }
        });
    }
}

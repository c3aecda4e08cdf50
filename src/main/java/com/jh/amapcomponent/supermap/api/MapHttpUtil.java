package com.jh.amapcomponent.supermap.api;

import com.jh.amapcomponent.supermap.api.callbacks.ICallBack;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;

public class MapHttpUtil {

    /**
     * 发起通用网络请求
     * @param requst 请求对象
     * @param url 请求地址
     * @param call 回调
     * @param responseType 返回数据类型
     * @return 已加入执行队列的任务
     */
    public static CommonHttpTask getHttpData(final Object requst,String url,ICallBack call,Class responseType){
        // An empty error message means failures with no message of their own reach the callback
        // with an empty string.
        CommonHttpTask task = new CommonHttpTask(AppSystem.getInstance().getContext(),url, call, "", responseType) {

            @Override
            public Object initRequest() {
                return requst;
            }
        };
        // The task is queued before it is returned, so the caller can only cancel it, not
        // configure it.
        JHTaskExecutor.getInstance().addTask(task);
        return task;
    }
}

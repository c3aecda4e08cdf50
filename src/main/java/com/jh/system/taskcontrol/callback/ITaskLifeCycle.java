package com.jh.system.taskcontrol.callback;

import com.jh.network.exception.JHException;

/**
 * 功能：支持任务的线程切换
 */
public interface ITaskLifeCycle {
    /**
     * 任务执行前回调
     */
    void onPreExecute();

    /**
     * 任务进度改变回调
     */
    void onProgressChanged(Object obj, int percentage);

    /**
     * 任务执行
     * @throws JHException
     */
    void doTask() throws JHException;

    /**
     * 任务成功回调
     */
    void success();

    /**
     * 任务失败回调
     */
    void fail(String errMsg);
}

/*
 * Callback reporting a typed result on success, or failure details.
 */
package com.jh.jhpersonal.task.callback;

/**
 *  * description: ICallBack 任务的成功失败接口
 *  
 */
public interface ICallBack<T> {

    public void success(T t);

    public void fail(String totalPrgoress, boolean isLoadDisk);


}

package com.search.callback;

/**
 * Result of GetNewsResultDetailTask.
 */
public interface IGetNewsResultDetailCallBack<T> extends com.jh.search.task.callback.IGetNewsResultDetailCallBack<T> {
}

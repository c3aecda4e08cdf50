/*
 * Empty marker interface that view-side callbacks such as ILiveOperateCallback extend.
 */
package com.jh.callback;

public interface IBaseViewCallback {
}

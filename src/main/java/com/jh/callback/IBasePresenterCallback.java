/*
 * Empty marker interface that presenter-side callbacks such as ILiveStorePraiseCallback extend.
 */
package com.jh.callback;

public interface IBasePresenterCallback {
}

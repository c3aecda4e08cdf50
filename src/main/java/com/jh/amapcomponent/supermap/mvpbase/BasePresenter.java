/*
 * Generic MVP presenter contract: binds to a view of type V and later releases it.
 */
package com.jh.amapcomponent.supermap.mvpbase;

public interface BasePresenter<V extends BaseView> {

    /**
     * 关联上View
     *
     * @param view
     */
    void attachView(V view);

    /**
     * 解绑View
     */
    void detachView();
}

/*
 * Holds the context and view callback shared by presenters, and runs each subclass's model and
 * view-callback setup hooks.
 */
package com.jh.patrol.storelive.presenter;

import android.content.Context;

import com.jh.patrol.storelive.callback.IBaseViewCallback;

public abstract class BasePresenter {


    protected Context mContext;
    protected IBaseViewCallback mBaseViewCallback;

    /**
     * Runs getModel, then getViewCallback, before any subclass constructor body or field
     * initializer runs, so fields set in those hooks must not have initializers.
     */
    public BasePresenter(Context context, IBaseViewCallback viewCallback) {
        this.mContext = context;
        this.mBaseViewCallback = viewCallback;

        getModel();
        getViewCallback();
    }

    /**
     * 获取ViewCallback
     */
    public abstract void getViewCallback();

    /**
     * 获取Model
     */
    public abstract void getModel();


}

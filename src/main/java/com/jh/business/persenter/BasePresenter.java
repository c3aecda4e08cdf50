/*
 * Abstract presenter base that stores the context and view callback, then calls getModel before
 * getViewCallback inside its constructor, so each subclass builds its model and view reference
 * during construction.
 */
package com.jh.business.persenter;

import android.content.Context;

import com.jh.business.mvp.interfaces.IBaseViewCallback;

public abstract class BasePresenter {

    protected Context mContext;
    protected IBaseViewCallback mBaseViewCallback;

    public BasePresenter(Context context, IBaseViewCallback mBaseViewCallback) {
        mContext = context;
        this.mBaseViewCallback = mBaseViewCallback;
        getModel();
        getViewCallback();

    }

    public abstract void getViewCallback();

    public abstract void getModel();
}

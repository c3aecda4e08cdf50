/*
 * Base for presenters holding a Context and a view callback; the constructor stores both, then
 * calls getModel and getViewCallback in that order, before subclass field initializers run.
 */
package com.jh.jhpersonal.base.interfaces;

import android.content.Context;

public abstract class BasePresenter {
    protected IBaseViewCallback mBaseViewCallback;
    protected Context mContext;

    public BasePresenter(Context pContext,IBaseViewCallback viewCallback){
        mContext = pContext;
        mBaseViewCallback = viewCallback;
        //获取Model
        getModel();
        //获取view回调
        getViewCallback();
    }

    /**
     * 获取codeModel
     */
    public abstract void getModel();

    public abstract void getViewCallback();
}

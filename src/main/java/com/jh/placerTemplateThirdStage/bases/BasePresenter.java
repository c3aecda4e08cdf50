/*
 * Stores the context and view callback, then calls getModel and getViewCallback in that order from
 * the constructor, before any subclass field initializers have run.
 */
package com.jh.placerTemplateThirdStage.bases;

import android.content.Context;

public abstract class BasePresenter  {

    protected Context mContext;
    protected IBaseViewCallback mBaseViewCallback;

    public BasePresenter(Context pContext, IBaseViewCallback pBaseViewCallback) {
        mContext = pContext;
        mBaseViewCallback = pBaseViewCallback;
        getModel();
        getViewCallback();
    }

    public abstract void getModel();

    public abstract void getViewCallback();

}

/*
 * Abstract presenter base that stores the context and view callback.
 */
package com.jh.live.bases;

import android.content.Context;

public abstract class BasePresenter {
    protected Context mContext;
    protected IBaseViewCallback mBaseViewCallback;

    public BasePresenter(Context context, IBaseViewCallback viewCallback) {
        mContext = context;
        mBaseViewCallback = viewCallback;
        // During construction, getModel always runs before getViewCallback, and both run before
        // subclass field initializers.
        getModel();
        getViewCallback();
    }

    public abstract void getModel();

    public abstract void getViewCallback();

}

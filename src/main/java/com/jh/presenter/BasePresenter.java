/*
 * Base class for presenters that keeps a context and a view callback. The constructor stores both
 * and then calls getModel and getViewCallback, so subclass hooks run before the subclass's own
 * field initializers.
 */
package com.jh.presenter;

import android.content.Context;

import com.jh.callback.IBaseViewCallback;

public abstract class BasePresenter
{
    /** Context */
    protected Context mContext;
    /** 接口类 */
    protected IBaseViewCallback mBaseViewCallback;
    
    public BasePresenter(Context context, IBaseViewCallback viewCallback)
    {
        this.mContext = context;
        this.mBaseViewCallback = viewCallback;
        
        getModel();
        getViewCallback();
    }
    
    public abstract void getModel();
    
    public abstract void getViewCallback();
    
}

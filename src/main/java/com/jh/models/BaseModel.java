/*
 * Base for models that keep the presenter callback and let each subclass cast it to its own type.
 */
package com.jh.models;

import com.jh.callback.IBasePresenterCallback;

public abstract class BaseModel{
    /** 回调接口*/
    protected IBasePresenterCallback mBasePresenterCallback;

    public BaseModel(IBasePresenterCallback pCallback){
        this.mBasePresenterCallback = pCallback;
        // Runs before subclass field initializers, so fields set in the override must have no
        // initializer.
        getPresenterCallback();
    }

    public abstract void getPresenterCallback();
}

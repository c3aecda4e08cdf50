/*
 * Base for models that receive a presenter callback at construction and narrow it to their own
 * callback type.
 */
package com.jh.business.mvp.models;

import com.jh.business.mvp.interfaces.IBasePresenterCallback;

public abstract class BaseModel {
    protected IBasePresenterCallback mBasePresenterCallback;

    public BaseModel(IBasePresenterCallback pCallback) {
        mBasePresenterCallback = pCallback;
        // Runs the subclass override before subclass field initializers, so a subclass must not
        // give its narrowed callback field an initializer or it would overwrite the cast.
        getPresenterCallback();
    }

    public abstract void getPresenterCallback();

}

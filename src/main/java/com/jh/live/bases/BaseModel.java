/*
 * Abstract model base that stores the presenter callback, then runs the subclass hook
 * getPresenterCallback.
 */
package com.jh.live.bases;

public abstract class BaseModel {
    protected IBasePresenterCallback mBasePresenterCallback;

    public BaseModel(IBasePresenterCallback pCallback) {
        mBasePresenterCallback = pCallback;
        getPresenterCallback();
    }

    public abstract void getPresenterCallback();
}

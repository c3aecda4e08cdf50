/*
 * Base for models holding a presenter callback; the constructor stores it, then runs the subclass
 * hook.
 */
package com.jh.jhpersonal.base.interfaces;

public abstract class BaseModel {
    protected IBasePresenterCallback mBasePresenterCallback;

    public BaseModel(IBasePresenterCallback pCallback){
        mBasePresenterCallback = pCallback;
        // Runs before the subclass's own field initializers, so the hook must not rely on them.
        getPresenterCallback();
    }

    /**
     * 子类获取codePresenterCallBack对象
     */
    public abstract void getPresenterCallback();
}

/*
 * Stores the presenter callback, then calls getPresenterCallback before any subclass field
 * initializers have run.
 */
package com.jh.placerTemplateThirdStage.bases;

public abstract class BaseModel {

    protected IBasePresenterCallback mBasePresenterCallback;

    public BaseModel(IBasePresenterCallback pBasePresenterCallback) {
        mBasePresenterCallback = pBasePresenterCallback;
        getPresenterCallback();
    }

    public abstract  void getPresenterCallback();
}

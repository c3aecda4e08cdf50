/*
 * Holds the presenter callback for subclasses and calls their getPresenterCallback from the
 * constructor, before any subclass field initializers run.
 */
package com.jh.patrol.storelive.model;

import com.jh.patrol.storelive.callback.IBasePresenterCallback;

public abstract class BaseModel {

	protected IBasePresenterCallback mBasePresenterCallback;
	public BaseModel(IBasePresenterCallback basePresenterCallback){
		mBasePresenterCallback = basePresenterCallback;
		getPresenterCallback();
	}

	public abstract void getPresenterCallback();
}

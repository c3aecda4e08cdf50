package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;

/**
 * 类名：IChangeAreaCallback.java 。
 * 包名：com.jh.live.personals.callbacks
 * 功能：更换所在区
 */
public interface IChangeAreaCallback  extends IBasePresenterCallback {

}

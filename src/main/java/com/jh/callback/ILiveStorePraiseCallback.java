/*
 * Presenter callback reporting whether a praise request succeeded, with the praise state, or
 * failed, with a message and no-network flag.
 */
package com.jh.callback;

public interface ILiveStorePraiseCallback extends IBasePresenterCallback {

    void praiseSuccessed(boolean isPraise);

    void praiseFailed(String errorMsg, boolean isNoNet);

}

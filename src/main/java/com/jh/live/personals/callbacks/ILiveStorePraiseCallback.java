/*
 * Success passes only the isAdd flag, with no result object; failure passes a message and an
 * isNetWork flag.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;

/**
 * 包名：com.jh.live.personals.callbacks
 * 功能：直播门店点赞
 */
public interface ILiveStorePraiseCallback extends IBasePresenterCallback{

    void praiseSuccessed( boolean isAdd);
    void praiseFailed(String msg, boolean isNetWork);
}

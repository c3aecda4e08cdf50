package com.brivatix.sdk.core.net;

import com.brivatix.sdk.core.bean.LocateInfoEntity;
import com.brivatix.sdk.core.util.Logger;

/**
 * The answer to a locate or redirect request, on the main thread: success with the addresses,
 * an error answer of the service, or a failure to reach it.
 */
public abstract class MyRequestCallBack {
    private static final String TAG = "MyRequestCallBack";

    public abstract void onSuccess(String url, LocateInfoEntity locateInfoEntity);

    public void onError(String url, int errorCode, String message) {
        Logger.e(TAG, url + " error " + errorCode + ": " + message);
    }

    public void onFailure(String url, String errorMsg) {
        Logger.e(TAG, url + " failed: " + errorMsg);
    }
}

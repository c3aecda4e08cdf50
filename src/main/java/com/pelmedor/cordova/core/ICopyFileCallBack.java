/*
 * Reports each copied or failed file, flagging the last, then completion.
 */
package com.pelmedor.cordova.core;

public interface ICopyFileCallBack {
    void onCompleted(String fileName,boolean isLast);

    void onAllCompleted();

    void onFaild(String fileName, String info, boolean isLast);
}

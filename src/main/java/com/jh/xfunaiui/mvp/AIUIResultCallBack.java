/*
 * Receives a voice-dialog outcome as a success flag plus a string payload.
 */
package com.jh.xfunaiui.mvp;

public interface AIUIResultCallBack {
    void onAIUIResult(boolean isSuccess, String data);
}

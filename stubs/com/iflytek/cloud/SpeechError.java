// Stand-in for iFlytek's speech SDK (not served): why recognition failed.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private int mErrorCode;

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorDescription() {
        return getMessage();
    }
}

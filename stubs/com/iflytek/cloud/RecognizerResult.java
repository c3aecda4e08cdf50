// Stand-in for iFlytek's speech SDK (not served): recognised text.
package com.iflytek.cloud;

public class RecognizerResult {
    private String mResult;

    public String getResultString() {
        return mResult;
    }
}

// Stand-in for iFlytek's speech recogniser (not served; native): there is no speech engine, so none is made.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer {
    /** Answers null, as the SDK does when its engine is not set up. */
    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        return null;
    }

    public boolean setParameter(String key, String value) {
        return false;
    }

    public int startListening(RecognizerListener listener) {
        return -1;
    }

    public void stopListening() {
    }

    public void cancel() {
    }

    public boolean destroy() {
        return true;
    }
}

// Stand-in for iFlytek's AIUI voice SDK (not served; native): there is no voice engine, so no agent is made.
package com.iflytek.aiui;

import android.content.Context;

public class AIUIAgent {
    /** Answers null, as the SDK does when its engine cannot start. */
    public static AIUIAgent createAgent(Context context, String params, AIUIListener listener) {
        return null;
    }

    public void sendMessage(AIUIMessage message) {
    }

    public void destroy() {
    }
}

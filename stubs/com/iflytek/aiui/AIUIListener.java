// Stand-in for iFlytek's AIUI voice SDK (not served): told of the engine's events.
package com.iflytek.aiui;

public interface AIUIListener {
    void onEvent(AIUIEvent event);
}

// Stand-in for iFlytek's AIUI voice SDK (not served): one event of the engine.
package com.iflytek.aiui;

import android.os.Bundle;

public class AIUIEvent {
    public int eventType;
    public int arg1;
    public int arg2;
    public String info;
    public Bundle data;
}

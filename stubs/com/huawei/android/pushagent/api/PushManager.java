// Stand-in for Huawei's push SDK (not served): there is no push service, so no token ever arrives.
package com.huawei.android.pushagent.api;

import android.content.Context;

public class PushManager {
    public static void requestToken(Context context) {
    }
}

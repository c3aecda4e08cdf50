// Stand-in for Tencent XG push (not served): there is no push service, so registration fails.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {
    public static void registerPush(Context context, XGIOperateCallback callback) {
        if (callback != null) {
            callback.onFail(null, -1, "no push service");
        }
    }
}

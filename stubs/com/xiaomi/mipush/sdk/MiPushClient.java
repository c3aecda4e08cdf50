// Stand-in for Xiaomi's MiPush SDK (not served): there is no push service, so registering starts nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }
}

// Stand-in for Aliyun's YunCeng device-security SDK (not served; native): gives no device session token.
package com.aliyun.security.yunceng.android.sdk;

public class YunCeng {
    /** Appends the device's session token to session; this stand-in has none and appends nothing. */
    public static int GetSession(StringBuffer session) {
        return 0;
    }
}

// Stand-in for an internal class of Huawei's push SDK (not served): asks for the push server; there is none.
package com.huawei.android.pushagent.c.c;

import android.content.Context;

import com.huawei.android.pushagent.a.e;

public class f {
    public static e a(Context context, String query) {
        return null;
    }
}

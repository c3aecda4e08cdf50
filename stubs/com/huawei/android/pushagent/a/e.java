// Stand-in for an internal class of Huawei's push SDK (not served): the answer to a push-server query.
package com.huawei.android.pushagent.a;

import android.content.Context;

public class e {
    public e(Context context) {
    }

    /** Whether the answer names a usable push server; with no push service it never does. */
    public boolean V() {
        return false;
    }
}

// Stand-in for an internal class of Huawei's push SDK (not served): the push-server query that b runs on its own thread.
package com.huawei.android.pushagent.b.b;

import android.content.Context;

import com.huawei.android.pushagent.a.e;

class a {
    final Context d;

    a(Context context) {
        d = context;
    }

    /** What is asked for, as the log names it. */
    String a() {
        return "trs";
    }

    /** The query sent to the push server. */
    String b() {
        return "";
    }

    /** Takes a valid answer; with no push service there is none to keep. */
    static void access$10200(a task, e result) {
    }
}

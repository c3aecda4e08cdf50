/*
 * Thread body that passes the owner's d and b() to f.a and builds a new e from d when that returns
 * null. It hands the result to a.access$10200 when V() is true, and otherwise logs the owner's
 * a(); any exception is only logged.
 */
package com.huawei.android.pushagent.b.b;

import com.huawei.android.pushagent.a.e;
import com.huawei.android.pushagent.c.c.f;

class b extends Thread {
    final a owner;

    b(a task, String threadName) {
        super(threadName);
        this.owner = task;
    }

    @Override
    public void run() {
        try {
            e result = f.a(this.owner.d, this.owner.b());
            if (result == null) {
                result = new e(this.owner.d);
            }
            if (result.V()) {
                a.access$10200(this.owner, result);
            } else {
                com.huawei.android.pushagent.c.a.e.b("PushLogSC2705", "query trs error:" + this.owner.a());
            }
        } catch (Exception e) {
            com.huawei.android.pushagent.c.a.e.c("PushLogSC2705", e.toString(), e);
        }
    }
}

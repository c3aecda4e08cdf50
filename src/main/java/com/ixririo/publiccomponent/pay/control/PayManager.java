package com.ixririo.publiccomponent.pay.control;

import android.content.Context;

public class PayManager {
    private static PayManager instance;

    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    public abstract static class PayVerify {
        public abstract void sucess();
    }
}

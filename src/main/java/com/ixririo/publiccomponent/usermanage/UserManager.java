package com.ixririo.publiccomponent.usermanage;

import android.content.Context;

public class UserManager {
    private static UserManager instance;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }
}

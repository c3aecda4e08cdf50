package com.ixririo.publiccomponent.rightsmanage;

import android.content.Context;

public class CategoryAuthManage {
    private static CategoryAuthManage instance;

    public static synchronized CategoryAuthManage getInstance(Context context) {
        if (instance == null) {
            instance = new CategoryAuthManage();
        }
        return instance;
    }
}

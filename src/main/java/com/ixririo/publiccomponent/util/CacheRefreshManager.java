package com.ixririo.publiccomponent.util;

import android.content.Context;

public class CacheRefreshManager {
    private static CacheRefreshManager instance;

    public static synchronized CacheRefreshManager getInstance() {
        if (instance == null) {
            instance = new CacheRefreshManager();
        }
        return instance;
    }
}

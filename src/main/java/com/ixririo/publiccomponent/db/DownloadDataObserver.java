package com.ixririo.publiccomponent.db;

import android.content.Context;

public class DownloadDataObserver {
    private static DownloadDataObserver instance;

    public static synchronized DownloadDataObserver getInst(Context context) {
        if (instance == null) {
            instance = new DownloadDataObserver();
        }
        return instance;
    }
}

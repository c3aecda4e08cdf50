package com.ixririo.publiccomponent.db;

import android.content.Context;

public class MyCollectStorysDBService {
    public MyCollectStorysDBService(Context context) {
    }
}

package com.ixririo.publiccomponent.db;

import android.content.Context;

public class MySpeakStorysDBService {
    public MySpeakStorysDBService(Context context) {
    }
}

package com.ixririo.publiccomponent.db;

import android.content.Context;

public class CategoryStorysDBService {
    public CategoryStorysDBService(Context context) {
    }
}

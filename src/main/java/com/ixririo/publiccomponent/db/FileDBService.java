package com.ixririo.publiccomponent.db;

import android.content.Context;

public class FileDBService {
    public FileDBService(Context context) {
    }
}

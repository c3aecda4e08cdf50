package com.ixririo.publiccomponent.db;

import android.content.Context;

public class CommentDBService {
    public CommentDBService(Context context) {
    }
}

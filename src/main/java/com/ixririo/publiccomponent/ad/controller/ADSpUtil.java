package com.ixririo.publiccomponent.ad.controller;

import android.content.Context;

public class ADSpUtil {
    private static ADSpUtil instance;

    public static synchronized ADSpUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ADSpUtil();
        }
        return instance;
    }
}

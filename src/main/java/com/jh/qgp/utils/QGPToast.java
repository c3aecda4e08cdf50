package com.jh.qgp.utils;

import android.content.Context;

import com.jh.app.util.BaseToastV;

/**
 * Toasts of the goods pages: the app's toast.
 */
public class QGPToast {

    public static BaseToastV getInstance(Context context) {
        return BaseToastV.getInstance(context);
    }
}

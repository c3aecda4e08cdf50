package com.jh.amapcomponent.supermap.utils;

import android.content.Context;

import com.jh.common.dialog.ProgressDialog;

public class ProgressDialogUtils {
    private static ProgressDialog mProgressDialog;

    /**
     * Returns the first dialog ever built; later calls ignore both context and loadString, so the
     * text and owning context stay those of the first caller.
     */
    public static ProgressDialog getInstance(Context context, String loadString) {
        if (mProgressDialog != null) {
            return mProgressDialog;
        } else {
            mProgressDialog = new ProgressDialog(context, loadString, true);
            return mProgressDialog;
        }
    }

    /**
     * Builds a fresh dialog on every call, unlike getInstance, so each caller gets its own context
     * and text.
     */
    public static ProgressDialog getDialog(Context context, String loadString){
        return new ProgressDialog(context, loadString, true);
    }
}

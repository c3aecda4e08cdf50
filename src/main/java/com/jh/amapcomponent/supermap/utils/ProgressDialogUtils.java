package com.jh.amapcomponent.supermap.utils;

import android.content.Context;

import com.jh.common.dialog.ProgressDialog;

public class ProgressDialogUtils {
    private static ProgressDialog mProgressDialog;
    private static Context mDialogContext;

    /**
     * Returns the dialog built for this context; later calls with the same context ignore loadString,
     * while a different context gets a new dialog bound to it.
     */
    public static ProgressDialog getInstance(Context context, String loadString) {
        if (mProgressDialog != null && mDialogContext == context) {
            return mProgressDialog;
        } else {
            mProgressDialog = new ProgressDialog(context, loadString, true);
            mDialogContext = context;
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

package com.jh.publicintelligentsupersion.utils;

import android.content.Context;

import com.jh.common.dialog.ProgressDialog;

/**
 *
 * @description: 进度条
 */
public class ProgressDialogUtils {

    private static ProgressDialog mProgressDialog;
    private static Context mDialogContext;


    public static ProgressDialog getInstance(Context context, String loadString) {

        // The dialog is kept for the same context; a different context gets a new dialog bound
        // to it.
        if (mProgressDialog != null && mDialogContext == context) {

            return mProgressDialog;
        } else {
            mProgressDialog = new ProgressDialog(context, loadString, true);
            mDialogContext = context;
            return mProgressDialog;
        }

    }



    /**
     * Unlike getInstance, this creates a new dialog on every call and does not cache it.
     */
    public static ProgressDialog getDialog(Context context, String loadString) {

        ProgressDialog mProgressDialog = new ProgressDialog(context, loadString, true);

            return mProgressDialog;


    }
}

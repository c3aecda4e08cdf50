package com.jh.publicintelligentsupersion.utils;

import android.content.Context;

import com.jh.common.dialog.ProgressDialog;

/**
 *
 * @description: 进度条
 */
public class ProgressDialogUtils {

    private static ProgressDialog mProgressDialog;


    public static ProgressDialog getInstance(Context context, String loadString) {

        // The first context and text are kept. Later calls return the same dialog even if they
        // pass a different context or text.
        if (mProgressDialog != null) {

            return mProgressDialog;
        } else {
            mProgressDialog = new ProgressDialog(context, loadString, true);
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

/*
 * Wraps one reusable ProgressDialog tied to an Activity and passes user cancellation on to an
 * IDialogCancleListener. getProgressDialog must be called first, because it creates the dialog and
 * records the activity that dialogShow and dialogDismiss check.
 */
package com.pelmedor.cordova.common;

import android.app.Activity;
import android.content.DialogInterface;

import com.jh.common.dialog.ProgressDialog;
import com.pelmedor.cordova.core.IDialogCancleListener;

public class ProgressDialogUtil {

    private ProgressDialog mProgressDialog;
    private IDialogCancleListener mListener;
    private Activity mActivity;

    /**
     * Reuses an existing dialog but always replaces the listener, the activity and the message, so
     * the latest caller's settings apply.
     */
    public ProgressDialog getProgressDialog(Activity activity, String message, IDialogCancleListener listener) {
        mListener = listener;
        mActivity = activity;
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(activity);
        }
        dialogInit(message);
        return mProgressDialog;
    }

    private void dialogInit(String message) {
        mProgressDialog.setMessage(message);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // The dialog can be cancelled but not by touching outside it; only a cancel reaches the
        // listener.
        mProgressDialog.setCancelable(true);
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mListener != null) {
                    mListener.onCancle();
                }
            }
        });
    }

    public void dialogShow() {
        if (!mProgressDialog.isShowing() && mActivity != null && !mActivity.isFinishing()) {
            mProgressDialog.show();
        }
    }

    public void dialogDismiss() {
        if (mProgressDialog != null && mActivity != null && !mActivity.isFinishing()) {
            // Dropping the reference makes the next getProgressDialog build a new dialog. If the
            // activity is finishing, nothing is dismissed and the reference is kept.
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public void dialogDestory() {
        if (mProgressDialog != null) {
            // Drops the reference without dismissing, so a later dialogDismiss does nothing.
            mProgressDialog = null;
        }
    }
}

package com.jh.qgp.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The goods pages' "loading" dialog: a spinner and a message, not closed by a touch outside.
 */
public class CommonProgressDialog extends ProgressDialog {

    public CommonProgressDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }
}

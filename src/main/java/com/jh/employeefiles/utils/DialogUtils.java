/*
 * Builds a two-button alert dialog, shows it, and routes button presses to an optional
 * OnDialogClick callback. The left (negative) button dismisses the dialog itself before calling
 * onLeft. The right (positive) button only calls onRight. A null callback is allowed and just
 * skips the notification.
 */
package com.jh.employeefiles.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {
    public static AlertDialog createDialog(Context mContext, String title, String leftBtn, String rightBtn, final OnDialogClick on) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setNegativeButton(leftBtn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (on != null) {
                    on.onLeft();
                }

            }
        });
        builder.setPositiveButton(rightBtn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (on != null) {
                    on.onRight();
                }
            }
        });
        AlertDialog dialog = builder.create();
        // Shown before returning, so callers get a visible dialog that they can keep and dismiss
        // themselves.
        dialog.show();
        return dialog;
    }

    public interface OnDialogClick {
        void onLeft();

        void onRight();
    }
}

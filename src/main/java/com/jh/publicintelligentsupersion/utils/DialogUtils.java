package com.jh.publicintelligentsupersion.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Two-button alert dialogs, shown as soon as they are made.
 */
public class DialogUtils {

    public interface OnDiaLogClick {
        void onLeft();

        void onRight();
    }

    /** Answers of the licence check dialog: type the number again, or keep it. */
    public interface OnDialogListener {
        void onReInput();

        void onSure();
    }

    public static Dialog createAlertDialog(Context context, String message, String left, String right, OnDiaLogClick click) {
        return createAlertDialog(context, null, message, left, right, click);
    }

    /**
     * The left text goes on the negative button and the right text on the positive one; either
     * closes the dialog and then tells click.
     */
    public static Dialog createAlertDialog(Context context, String title, String message, String left, String right, final OnDiaLogClick click) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message)
                .setNegativeButton(left, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (click != null) {
                            click.onLeft();
                        }
                    }
                }).setPositiveButton(right, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (click != null) {
                            click.onRight();
                        }
                    }
                });
        if (title != null && title.length() > 0) {
            builder.setTitle(title);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /** The live page's prompt; it cannot be cancelled with the back key, only answered. */
    public static Dialog createLiveDetailAlertDialog(Context context, String title, String message, String left, String right, OnDiaLogClick click) {
        Dialog dialog = createAlertDialog(context, title, message, left, right, click);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Asks whether the licence number typed is right: "重新输入" calls onReInput, "确定" onSure. The
     * dialog stays open; the listener closes it.
     */
    public static Dialog createAlertDialog(Context context, String licenceNum, final OnDialogListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle("请确认营业执照号码").setMessage(licenceNum)
                .setNegativeButton("重新输入", null).setPositiveButton("确定", null).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                listener.onReInput();
            }
        });
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                listener.onSure();
            }
        });
        return dialog;
    }
}

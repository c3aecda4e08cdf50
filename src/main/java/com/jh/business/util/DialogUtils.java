package com.jh.business.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Dialogs of the patrol lists.
 */
public class DialogUtils {

    /** Asks whether to call phoneNumber; "呼叫" opens the dialler with it. */
    public static void callDialog(final Context context, final String phoneNumber) {
        new AlertDialog.Builder(context).setMessage(phoneNumber)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }).setNegativeButton("取消", null).show();
    }
}

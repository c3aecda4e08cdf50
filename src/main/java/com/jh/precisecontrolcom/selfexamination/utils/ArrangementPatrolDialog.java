package com.jh.precisecontrolcom.selfexamination.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * For a store at risk: arrange a patrol of it, or relieve its risk.
 */
public class ArrangementPatrolDialog {

    public interface OnArrangmentClick {
        void arrangmentPatrol(String storeName, String storeId);

        void relieveRisk(String storeId);
    }

    public static void showArrangementPatrol(Context context, final String storeName, final String storeId,
                                             final OnArrangmentClick click) {
        new AlertDialog.Builder(context).setTitle(storeName)
                .setItems(new String[]{"安排巡查", "解除风险"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (click == null) {
                            return;
                        }
                        if (which == 0) {
                            click.arrangmentPatrol(storeName, storeId);
                        } else {
                            click.relieveRisk(storeId);
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }
}

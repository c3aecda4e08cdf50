/*
 * Shows a short, centered toast with a custom layout and replaces any toast this class showed
 * before.
 */
package com.jh.qgpgoodscomponentnew.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmedor.commonlib.R;

public class QGPGoodsDetailToastView {

    /**
     * Kept static so each call can cancel the previous toast instead of letting messages queue up.
     */
    private static Toast mToast;

    public static void showMessage(Context context, String messsage) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = new Toast(context);
        View view = LayoutInflater.from(context).inflate(R.layout.qgp_goods_detail_toast_view, null);
        mToast.setView(view);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        TextView tv_qgp_goods_detail_toasttext = (TextView) mToast.getView().findViewById(R.id.tv_qgp_goods_detail_toasttext);
        tv_qgp_goods_detail_toasttext.setText(messsage);
        mToast.show();
    }
}

/*
 * Shared store helpers. The static methods format a distance in metres as "m" or "km" text and
 * open the dialer with a number. The instance methods show or hide a loading view, starting the
 * loading animation when it is shown.
 */
package com.jh.stores.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jh.app.util.BaseToastV;
import com.pelmedor.commonlib.R;

import java.text.DecimalFormat;

/**
 * 门店公共方法类
 */

public class StoresUtils {
    /**
     * 转换距离单位   小于千米使用米（m）  大于千米使用千米（km）
     * @param distance
     * @return
     */
    public static String changeDiatance(double distance) {
        // Stays null only when neither branch matches, which happens for NaN.
        String realDistance = null;
        // 创建一个数值格式化对象
        DecimalFormat df = new DecimalFormat("0");
        if (distance < 1000) {
            realDistance = df.format(distance) + "m";
        } else if (distance >= 1000) {
            realDistance = df.format((distance / 1000)) + "km";
        }

        return realDistance;
    }

    /**
     * 拨打指定号码
     * @param context
     * @param num
     */
    public static void callMethods(Context context, String num) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num));
        // Resolves to null when no installed app handles the dial intent.
        ComponentName cn = intent.resolveActivity(context.getPackageManager());
        if (cn == null) {
            BaseToastV.getInstance(context).showToastShort("该手机不支持此功能");
        } else {
            context.startActivity(intent);
        }
    }

    public void showDialog(Context context, View view) {


         Animation anim = AnimationUtils.loadAnimation(context, R.anim.loading_anim);
        // The view passed in must contain custom_content_loading_image, or the next line
        // dereferences null.
        View content_loading_image =  view.findViewById(R.id.custom_content_loading_image);

        content_loading_image.startAnimation(anim);
        view.setVisibility(View.VISIBLE);
    }

    public void hiddenDialog(View view) {
        view.setVisibility(View.GONE);
    }

}

package com.jh.precisecontrolcom.selfexamination.activitys;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.jh.app.util.BaseToastV;
import com.jh.common.collect.BaseCollectFragmentActivity;

/**
 * Activity of the self-inspection pages: the collecting activity, with a short toast and the
 * screen size (width, height in px, after getSysNum).
 */
public class SelfInspectBaseActivity extends BaseCollectFragmentActivity {
    protected int screenWidth;
    protected int screenHeight;

    public void showMessage(Context context, String message) {
        if (context != null) {
            BaseToastV.getInstance(context.getApplicationContext()).showToastShort(message);
        }
    }

    public void getSysNum(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }
}

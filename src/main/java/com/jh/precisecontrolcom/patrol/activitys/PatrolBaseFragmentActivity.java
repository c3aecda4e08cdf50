package com.jh.precisecontrolcom.patrol.activitys;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;

import com.jh.app.util.BaseToastV;
import com.jh.common.collect.BaseCollectFragmentActivity;

/**
 * Activity of the inspection pages: the collecting activity, with a short toast and the screen
 * size (width, height in px, after getSysNum).
 */
public class PatrolBaseFragmentActivity extends BaseCollectFragmentActivity {
    protected int width;
    protected int height;

    public void showMessage(Context context, String message) {
        if (context != null) {
            BaseToastV.getInstance(context.getApplicationContext()).showToastShort(message);
        }
    }

    public void getSysNum(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    /**
     * Removes the fragments restored into the container after a recreation, so that new ones
     * added there do not stack over them.
     */
    protected void removeRestoredFragments(int containerId) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction restored = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            if (f != null && f.getId() == containerId) {
                restored.remove(f);
            }
        }
        restored.commitAllowingStateLoss();
    }
}

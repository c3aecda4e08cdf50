package com.jh.publicintelligentsupersion.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jh.publicintelligentsupersion.R;

/**
 * Starts and closes screens with the sliding animation: new screens come in from the right and
 * closing ones leave to the right.
 */
public class ActivityUtils {

    /**
     * A requestCode of -1 or below starts the screen without expecting a result; from a context
     * that is not an Activity it is started as a new task.
     */
    public static void startActWithAnim(Context context, Intent intent, int requestCode) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (requestCode >= 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
            activity.overridePendingTransition(R.anim.res_slide_in_right, R.anim.res_slide_out_left);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void finishAnim(Activity activity) {
        activity.overridePendingTransition(R.anim.res_slide_in_left, R.anim.res_slide_out_right);
    }
}

package com.jh.precisecontrolcom.patrol.utils;

import android.content.Context;
import android.graphics.Point;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View helpers of the patrol pages.
 */
public class ViewUtils {

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Whether a navigation bar takes part of the screen (the real size is larger than the usable one). */
    public static boolean isShowNavBar(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        return real.y > usable.y || real.x > usable.x;
    }

    /**
     * Gives each tab marginDp on both sides and its text normalSp, the selected tab selectedSp.
     */
    public static void setTabWidth(TabLayout tabLayout, int marginDp, int normalSp, int selectedSp) {
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp, tabLayout.getResources().getDisplayMetrics());
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            params.leftMargin = margin;
            params.rightMargin = margin;
            tab.setLayoutParams(params);
            setTabTextSize(tab, i == tabLayout.getSelectedTabPosition() ? selectedSp : normalSp);
        }
    }

    /** Moves the larger text from the tab at lastPos to the one at newPos. */
    public static void setTabWidth(Context context, TabLayout tabLayout, int marginDp, int normalSp, int selectedSp, int newPos, int lastPos) {
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        if (lastPos >= 0 && lastPos < strip.getChildCount()) {
            setTabTextSize(strip.getChildAt(lastPos), normalSp);
        }
        if (newPos >= 0 && newPos < strip.getChildCount()) {
            setTabTextSize(strip.getChildAt(newPos), selectedSp);
        }
    }

    private static void setTabTextSize(View tab, int sp) {
        if (tab instanceof TextView) {
            ((TextView) tab).setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        } else if (tab instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) tab).getChildCount(); i++) {
                setTabTextSize(((ViewGroup) tab).getChildAt(i), sp);
            }
        }
    }
}

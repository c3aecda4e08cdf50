package com.jh.precisecontrolcom.patrol.activitys;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.collect.BaseCollectFragmentActivity;
import com.jh.commonlib.precisecontrolcom.R;

/**
 * Activity of the inspection pages with the shared title bar (patrol_title, patrol_title_cancel,
 * patrol_title_rightimg, patrol_title_right in self_base_title).
 */
public class PatrolBasetTitleFragmentActivity extends PatrolBaseFragmentActivity {
    public TextView topTitle;
    public ImageView backImage, patrol_title_rightimg;
    public LinearLayout self_base_title;
    public TextView patrol_title_right;
    protected int width;
    protected int height;

    /**
     * Binds the title bar of the content view. A zero titleColor, backImageResource or
     * rightImageResource keeps the layout's own; the right image shows only when isShowRightImg.
     */
    public void initTitle(boolean isShowRightImg, boolean isBaseTitleColor, String str, int titleColor,
                          int backImageResource, int rightImageResource) {
        topTitle = (TextView) findViewById(R.id.patrol_title);
        topTitle.setText(str);
        if (titleColor != 0) {
            topTitle.setTextColor(titleColor);
        }
        backImage = (ImageView) findViewById(R.id.patrol_title_cancel);
        patrol_title_rightimg = (ImageView) findViewById(R.id.patrol_title_rightimg);
        patrol_title_right = (TextView) findViewById(R.id.patrol_title_right);
        self_base_title = (LinearLayout) findViewById(R.id.self_base_title);
        if (isBaseTitleColor) {
            self_base_title.setBackgroundColor(getResources().getColor(R.color.patrol_self_0_color));
        }
        if (backImageResource != 0) {
            backImage.setImageResource(backImageResource);
        }
        backImage.setVisibility(View.VISIBLE);
        if (isShowRightImg) {
            if (rightImageResource != 0) {
                patrol_title_rightimg.setImageResource(rightImageResource);
            }
            patrol_title_rightimg.setVisibility(View.VISIBLE);
        }
    }

    public void showMessage(Context context, String msg) {
        if (context != null) {
            BaseToastV.getInstance(context.getApplicationContext()).showToastShort(msg);
        }
    }

    /** Stores the screen size in px in width and height; the context must be an Activity. */
    public void getSysNum(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
    }
}

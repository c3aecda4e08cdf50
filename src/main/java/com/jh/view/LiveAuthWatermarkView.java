/*
 * Overlay that tiles one text string across the view as tilted watermark rows. Construction
 * inflates a layout holding nine LinearLayout rows and derives two step sizes from the screen: one
 * fifth of its width and one fifth of its height. setWaterMarkContent fills every row with
 * single-line TextViews of the string and then calls changeHV. changeHV spreads the rows sideways
 * around the middle row by whole steps and tilts each row by -30 degrees. isSetContent reports
 * whether setWaterMarkContent has run.
 */
package com.jh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.utils.DisplayUtils;
import com.pelmedor.commonlib.R;

public class LiveAuthWatermarkView extends RelativeLayout {
    /**
     * Holds the value returned by inflate with attachToRoot true, which is this view itself, so
     * the lookups through it search the inflated rows.
     */
    private View mView;
    private int mScreenWidth;   // 单个宽
    private int mScreenHeight;  // 单个高
    /**
     * Nine rows in layout order. Row 5 is the middle one and is never translated; rows 1 to 4 and
     * 6 to 9 are shifted to either side of it.
     */
    private LinearLayout ll_watermark_1;
    private LinearLayout ll_watermark_2;
    private LinearLayout ll_watermark_3;
    private LinearLayout ll_watermark_4;
    private LinearLayout ll_watermark_5;
    private LinearLayout ll_watermark_6;
    private LinearLayout ll_watermark_7;
    private LinearLayout ll_watermark_8;
    private LinearLayout ll_watermark_9;
    /**
     * Set by the first setWaterMarkContent call and never cleared.
     */
    private boolean mIsSetContent = false;
    public LiveAuthWatermarkView(Context context) {
        super(context);
        initView(context);
    }

    public LiveAuthWatermarkView(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public LiveAuthWatermarkView(Context context,
            AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Looks up the rows by id, so the inflated layout must contain all nine ids as LinearLayouts
     * or the casts and the later calls on them fail. Both steps are taken once, from the screen
     * size at construction, and are not recomputed afterwards; changeHV picks one of the two.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        mView = inflater.inflate(R.layout.clound_view_live_auth_watermark, this, true);

        ll_watermark_1 = (LinearLayout) mView.findViewById(R.id.ll_watermark_1);
        ll_watermark_2 = (LinearLayout) mView.findViewById(R.id.ll_watermark_2);
        ll_watermark_3 = (LinearLayout) mView.findViewById(R.id.ll_watermark_3);
        ll_watermark_4 = (LinearLayout) mView.findViewById(R.id.ll_watermark_4);
        ll_watermark_5 = (LinearLayout) mView.findViewById(R.id.ll_watermark_5);
        ll_watermark_6 = (LinearLayout) mView.findViewById(R.id.ll_watermark_6);
        ll_watermark_7 = (LinearLayout) mView.findViewById(R.id.ll_watermark_7);
        ll_watermark_8 = (LinearLayout) mView.findViewById(R.id.ll_watermark_8);
        ll_watermark_9 = (LinearLayout) mView.findViewById(R.id.ll_watermark_9);

        // Integer division drops the remainder: a 1080 x 1920 screen gives steps of 216 and 384
        // pixels.
        mScreenWidth = DisplayUtils.getScreenWidth(getContext()) / 5;
        mScreenHeight = DisplayUtils.getScreenHeight(getContext()) / 5;
    }

    /**
     * Lays out the rows for the orientation flag. With isH true the step is the height fifth,
     * otherwise the width fifth; the local shadows the field, so the field itself stays unchanged.
     * Row n (1 to 9) ends up shifted by (n - 5) steps: with a 216 step, row 1 moves -864 px and
     * row 9 moves +864 px. Translation and rotation are absolute properties, so repeated calls
     * replace the previous values rather than add to them.
     */
    public void changeHV(boolean isH) {
        int mScreenHeight = isH ? this.mScreenHeight : mScreenWidth;

        ll_watermark_1.setTranslationX(-mScreenHeight * 4);
        ll_watermark_2.setTranslationX(-mScreenHeight * 3);
        ll_watermark_3.setTranslationX(-mScreenHeight * 2);
        ll_watermark_4.setTranslationX(-mScreenHeight * 1);

        ll_watermark_6.setTranslationX(mScreenHeight * 1);
        ll_watermark_7.setTranslationX(mScreenHeight * 2);
        ll_watermark_8.setTranslationX(mScreenHeight * 3);
        ll_watermark_9.setTranslationX(mScreenHeight * 4);

        // Every row, the middle one included, gets the same -30 degree rotation around its own
        // pivot, which by default is the row's centre.
        ll_watermark_1.setRotation(-30);
        ll_watermark_2.setRotation(-30);
        ll_watermark_3.setRotation(-30);
        ll_watermark_4.setRotation(-30);
        ll_watermark_5.setRotation(-30);
        ll_watermark_6.setRotation(-30);
        ll_watermark_7.setRotation(-30);
        ll_watermark_8.setRotation(-30);
        ll_watermark_9.setRotation(-30);
    }

    /**
     * Builds the watermark text. Row 1 receives 4 copies of content and rows 2 to 9 receive 8
     * each, 68 TextViews in all. Each copy after the first in a row gets a left padding of 5 sp
     * converted to pixels, which spaces the copies apart. Single-line mode keeps each copy on one
     * line.
     */
    public void setWaterMarkContent(String content) {
        mIsSetContent = true;
        // Every copy shares the text color from the transparent_wihte color resource.
        int fontColor = getContext().getResources().getColor(R.color.transparent_wihte);
        // The size is given in sp, the unit setTextSize reads, so the platform scales it for
        // display density.
        float fontSize = 10f;
        int paddingLeft = DisplayUtils.sp2px(getContext(), 5f);

        for (int i = 0; i < 4; i++) {
            TextView tv_water = new TextView(getContext());
            tv_water.setText(content);
            tv_water.setTextColor(fontColor);
            tv_water.setTextSize(fontSize);
            if (i != 0) {
                tv_water.setPadding(paddingLeft, 0, 0, 0);
            }
            tv_water.setSingleLine(true);
            ll_watermark_1.addView(tv_water);
        }

        for (int i = 0; i < 8; i++) {
            TextView tv_water = new TextView(getContext());
            tv_water.setText(content);
            tv_water.setTextColor(fontColor);
            tv_water.setTextSize(fontSize);
            if (i != 0) {
                tv_water.setPadding(paddingLeft, 0, 0, 0);
            }
            tv_water.setSingleLine(true);
            ll_watermark_2.addView(tv_water);
        }

        for (int i = 0; i < 8; i++) {
            TextView tv_water = new TextView(getContext());
            tv_water.setText(content);
            tv_water.setTextColor(fontColor);
            tv_water.setTextSize(fontSize);
            if (i != 0) {
                tv_water.setPadding(paddingLeft, 0, 0, 0);
            }
            tv_water.setSingleLine(true);
            ll_watermark_3.addView(tv_water);
        }

        for (int i = 0; i < 8; i++) {
            TextView tv_water = new TextView(getContext());
            tv_water.setText(content);
            tv_water.setTextColor(fontColor);
            tv_water.setTextSize(fontSize);
            if (i != 0) {
                tv_water.setPadding(paddingLeft, 0, 0, 0);
            }
            tv_water.setSingleLine(true);
            ll_watermark_4.addView(tv_water);
        }

        for (int i = 0; i < 8; i++) {
            TextView tv_water = new TextView(getContext());
            tv_water.setText(content);
            tv_water.setTextColor(fontColor);
            tv_water.setTextSize(fontSize);
            if (i != 0) {
                tv_water.setPadding(paddingLeft, 0, 0, 0);
            }
            tv_water.setSingleLine(true);
            ll_watermark_5.addView(tv_water);
        }

        for (int i = 0; i < 8; i++) {
            TextView tv_water = new TextView(getContext());
            tv_water.setText(content);
            tv_water.setTextColor(fontColor);
            tv_water.setTextSize(fontSize);
            if (i != 0) {
                tv_water.setPadding(paddingLeft, 0, 0, 0);
            }
            tv_water.setSingleLine(true);
            ll_watermark_6.addView(tv_water);
        }

        for (int i = 0; i < 8; i++) {
            TextView tv_water = new TextView(getContext());
            tv_water.setText(content);
            tv_water.setTextColor(fontColor);
            tv_water.setTextSize(fontSize);
            if (i != 0) {
                tv_water.setPadding(paddingLeft, 0, 0, 0);
            }
            tv_water.setSingleLine(true);
            ll_watermark_7.addView(tv_water);
        }

        for (int i = 0; i < 8; i++) {
            TextView tv_water = new TextView(getContext());
            tv_water.setText(content);
            tv_water.setTextColor(fontColor);
            tv_water.setTextSize(fontSize);
            if (i != 0) {
                tv_water.setPadding(paddingLeft, 0, 0, 0);
            }
            tv_water.setSingleLine(true);
            ll_watermark_8.addView(tv_water);
        }

        for (int i = 0; i < 8; i++) {
            TextView tv_water = new TextView(getContext());
            tv_water.setText(content);
            tv_water.setTextColor(fontColor);
            tv_water.setTextSize(fontSize);
            if (i != 0) {
                tv_water.setPadding(paddingLeft, 0, 0, 0);
            }
            tv_water.setSingleLine(true);
            ll_watermark_9.addView(tv_water);
        }

        // Lays out the rows with the width-based step; a later changeHV(true) switches them to the
        // height-based step.
        changeHV(false);
    }

    /**
     * 是否设置过内容
     */
    public boolean isSetContent() {
        return mIsSetContent;
    }
}

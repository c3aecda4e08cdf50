/*
 * Base fragment that fills a shared title bar, shows short toasts and records the screen size.
 * initTitle must run on a view that holds the patrol title ids before the public title fields are
 * used, because they stay null until it binds them. The title color, background, back icon and
 * right text are each changed only when the matching argument asks for it. The rest of the
 * layout's defaults stay as they are.
 */
package com.jh.patrol.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.collect.BaseCollectFragment;
import com.pelmedor.commonlib.R;

public class PatrolBaseTitleFragment extends BaseCollectFragment  {

    /**
     * 头标部分
     */
    public TextView topTitle;
    public LinearLayout self_base_title;
    public TextView   patrol_title_right;
    public ImageView backImage;//返回
    public int width = 0;
    public int height = 0;
    /**
     * 初始化标题的内容,必须调用
     *
     * @param view
     * @param isShowRightText 是否显示标题右边的文字
     * @param isBaseTitleColor 是否采用基类的标题颜色
     * @param titleStr 标题的文字
     * @param titleColor 不是基类的标题颜色，就采用标题颜色传入的颜色
     * @param backImageResource 后退的按钮图片
     * @param rightText 标题右边的文字
     */
    @SuppressLint("CutPasteId")
    public void initTitle(View view,boolean isShowRightText,boolean isBaseTitleColor,String titleStr,int titleColor,int backImageResource,String rightText){
        // The title text is always set, even when titleStr is empty.
        topTitle =  (TextView) view.findViewById(R.id.patrol_title);
        topTitle.setText(titleStr);
        // A color of 0 means the color from the layout is kept.
        if (titleColor!=0){
            topTitle.setTextColor(titleColor);
        }
        backImage = (ImageView) view.findViewById(R.id.patrol_title_cancel);
        patrol_title_right = (TextView) view.findViewById(R.id.patrol_title_right);
        // The title bar that holds the back, title and right views.
        self_base_title = (LinearLayout)view.findViewById(R.id.self_base_title);
        // When isBaseTitleColor is false, the bar keeps its layout background.
        if (isBaseTitleColor){
            self_base_title.setBackgroundColor(getResources().getColor(R.color.patrol_white_color));
        }
        // A backImageResource of 0 keeps the layout's back icon.
        if (backImageResource!=0){
            backImage.setImageResource(backImageResource);
        }
        // The back button is always made visible, whatever the arguments are.
        backImage.setVisibility(View.VISIBLE);
        // When this is false, the right text is neither set nor shown, and keeps its layout
        // visibility.
        if (isShowRightText){
            patrol_title_right.setText(rightText);
            patrol_title_right.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示错误信息
     *
     * @param context
     * @param message
     */
    public void showMessage(Context context, String message) {
        if (context != null) {
            // A null context skips the toast. The application context is used so the toast does
            // not hold the calling activity.
            BaseToastV.getInstance(context.getApplicationContext())
                    .showToastShort(message);
        }
    }


    /**
     * The cast requires mContext to be an Activity. width and height are in pixels and stay 0
     * until this runs.
     */
    public void getSysNum(Context mContext) {
        // 获得分辨率大小
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
    }


}

/*
 * Builds and positions CommonPopupWindow popups around an anchor view or at the edges of an
 * activity's content. Most methods take an existing popup and build one through the builder only
 * when it is null. They show it only if it is not already showing, and return it so the caller can
 * reuse it. Positions are offsets given to showAsDropDown, or a gravity given to showAtLocation.
 */
package com.jh.publicintelligentsupersion.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.publicintelligentsupersion.R;
import com.jh.publicintelligentsupersion.popupwindow.CommonPopupWindow;

/**
 * @description: popup工具类
 */
public class PopupUtils {


    /**
     * 直接显示在控件上
     *
     * @param view
     * @param context
     * @param layoutid
     * @param listener
     */
    public static void showDownPop(View view, Context context, int layoutid, CommonPopupWindow.ViewInterface listener) {
        // Always builds a new popup: full width, content height, placed below the view, and closed
        // by touches outside it.
        CommonPopupWindow popupWindow = new CommonPopupWindow.Builder(context)
                .setView(layoutid)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(listener)
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAsDropDown(view);
    }

    /**
     * 显示该view的左边或者右边
     *
     * @param view             父控件
     * @param context
     * @param layoutid         子菜单布局
     * @param listener
     * @param isOutsideTouchable 点击外部弹框消失
     * @param windowAlpha        透明度
     * @return
     */

    public static CommonPopupWindow showRightPop(View view, CommonPopupWindow popupWindow, Context context, int layoutid, CommonPopupWindow.ViewInterface listener, boolean isOutsideTouchable, float windowAlpha, int gravity) {
        // When a popup is passed in, it is reused as is, and the context, layout, listener, alpha
        // and touch arguments are ignored.
        if (popupWindow == null) {
            popupWindow = new CommonPopupWindow.Builder(context)
                    .setView(layoutid)
                    .setBackGroundLevel(windowAlpha)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimHorizontal)
                    .setViewOnclickListener(listener)
                    .setOutsideTouchable(isOutsideTouchable)
                    .create();
        }
        if (!popupWindow.isShowing()) {
            int offx = 0;
            if (gravity == Gravity.RIGHT) {
                offx = view.getWidth();
            }
            // A y offset of minus the view height puts the popup's top level with the view's top.
            // For a 200x80 view with RIGHT gravity the offset is (200, -80), so the popup starts
            // at the view's right edge; with any other gravity it starts at the view's left edge.
            popupWindow.showAsDropDown(view, offx, -view.getHeight());
        }
        return popupWindow;
    }

    /**
     * 显示该view的左边或者右边
     *
     * @param view             父控件
     * @param context
     * @param layoutid         子菜单布局
     * @param listener
     * @param touchable          点击外部弹框消失
     * @param windowAlpha        透明度
     * @return
     */

    public static CommonPopupWindow showLeftPop(View view, CommonPopupWindow popupWindow, Context context, int layoutid, CommonPopupWindow.ViewInterface listener, int graviaty,
                                                float windowAlpha,
                                                boolean touchable,
                                                int dX,
                                                int dY,
                                                boolean isAnima) {
        if (popupWindow == null) {
            popupWindow = new CommonPopupWindow.Builder(context)
                    .setView(layoutid)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(isAnima ? R.style.AnimRight : 0)
                    .setOutsideTouchable(touchable)
                    .setViewOnclickListener(listener)
                    .setBackGroundLevel(windowAlpha)
                    .create();
        }
        if (!popupWindow.isShowing()) {

            // With getWidth() at 300, a view width of 200 and dX 10, x is -290, so the popup's
            // right edge sits near the view's left edge. RIGHT gravity adds 200 to give -90,
            // lining up right edges; y likewise puts the tops level, shifted by dY.
            int width = -popupWindow.getWidth() + dX;
            int height = -view.getHeight() + dY;
            if (graviaty == Gravity.RIGHT) {
                width += view.getWidth();
            }

            popupWindow.showAsDropDown(view, width, height);
        }
        return popupWindow;
    }


    /**
     * @param v 测量view的宽高
     */
    public static void measureWidthAndHeight(View v) {
        // UNSPECIFIED specs let the view take its wanted size, which callers then read back with
        // getMeasuredWidth and getMeasuredHeight.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED);
        v.measure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 扩展
     *
     * @param context
     * @param popupWindow
     * @param layoutid           布局id
     * @param listener           子控件监听
     * @param isOutsideTouchable 点击是否关闭popwindow
     * @param windowAlpha        窗口背景透明度
     * @param gravity            方向
     * @return
     */
    public static CommonPopupWindow showAllPopup(Activity context, CommonPopupWindow popupWindow, int layoutid, CommonPopupWindow.ViewInterface listener, boolean isOutsideTouchable, float windowAlpha, int gravity) {
        if (popupWindow == null) {
            // This inflated copy is used only for measuring; the builder separately inflates
            // layoutid for the shown content.
            View upView = LayoutInflater.from(context).inflate(layoutid, null);
            int style1 = R.style.AnimUp;
            // AnimUp is kept for any gravity other than LEFT or RIGHT.
            if (Gravity.LEFT == gravity)
                style1 = R.style.AnimAllLeft;
            else if (Gravity.RIGHT == gravity)
                style1 = R.style.AnimAllRight;
            measureWidthAndHeight(upView);
            popupWindow = new CommonPopupWindow.Builder(context)
                    .setView(layoutid)
                    .setOutsideTouchable(isOutsideTouchable)
                    .setWidthAndHeight(gravity == Gravity.BOTTOM ? ViewGroup.LayoutParams.MATCH_PARENT : upView.getMeasuredWidth(), gravity == Gravity.BOTTOM ? upView.getMeasuredHeight() : ViewGroup.LayoutParams.MATCH_PARENT)
                    .setBackGroundLevel(windowAlpha)
                    .setAnimationStyle(style1)
                    .setViewOnclickListener(listener)
                    .create();
        }
        if (!popupWindow.isShowing()) {
            // Placed against the activity's content root with zero offset, so gravity alone
            // decides the edge.
            popupWindow.showAtLocation((View) context.findViewById(android.R.id.content), gravity, 0, 0);
        }
        return popupWindow;
    }

    /**
     * 扩展
     *
     * @param context
     * @param popupWindow
     * @param layoutid           布局id
     * @param listener           子控件监听
     * @param isOutsideTouchable 点击是否关闭popwindow
     * @param windowAlpha        窗口背景透明度
     * @param gravity            方向
     * @return
     */
    public static CommonPopupWindow showAllPopup(Activity context, CommonPopupWindow popupWindow, View view, int layoutid, CommonPopupWindow.ViewInterface listener, boolean isOutsideTouchable, float windowAlpha, int gravity) {
        if (popupWindow == null) {
            // Sizes come from measuring the given view, while the popup content still comes from
            // layoutid.
            View upView = view;
            int style1 = R.style.AnimUp;
            if (Gravity.LEFT == gravity)
                style1 = R.style.AnimAllLeft;
            else if (Gravity.RIGHT == gravity)
                style1 = R.style.AnimAllRight;
            measureWidthAndHeight(upView);
            popupWindow = new CommonPopupWindow.Builder(context)
                    .setView(layoutid)
                    .setOutsideTouchable(isOutsideTouchable)
                    .setWidthAndHeight(gravity == Gravity.BOTTOM ? ViewGroup.LayoutParams.MATCH_PARENT : upView.getMeasuredWidth(), gravity == Gravity.BOTTOM ? upView.getMeasuredHeight() : ViewGroup.LayoutParams.MATCH_PARENT)
                    .setBackGroundLevel(windowAlpha)
                    .setAnimationStyle(style1)
                    .setViewOnclickListener(listener)
                    .create();
        }
        if (!popupWindow.isShowing()) {
            // Reused popups are shown again only when hidden, at the same content-root position.
            popupWindow.showAtLocation((View) context.findViewById(android.R.id.content), gravity, 0, 0);
        }
        return popupWindow;
    }

    /**
     * 显示在控件上方
     *
     * @param view
     * @param context
     * @param layoutid
     * @param listener
     */
    public static CommonPopupWindow showUpPop(View view, Activity context, int layoutid, CommonPopupWindow.ViewInterface listener) {
        CommonPopupWindow popupWindow = new CommonPopupWindow.Builder(context)
                .setView(layoutid)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(listener)
                .create();
        // With getHeight() at 120 and a view measured at 80, y is -200, so the popup's bottom
        // meets the view's top.
        popupWindow.showAsDropDown(view, 0, -(popupWindow.getHeight() + view.getMeasuredHeight()));
        return popupWindow;
    }
}

/*
 * Shows one floating icon popup anchored to the bottom-right of the currently running activity and
 * forwards its taps to a caller-supplied listener. The single instance is created eagerly when the
 * class loads, so the icon view, its pixel size and its margins are built once from the
 * application context and reused for every activity. showDialog attaches the listener and shows
 * the popup, and dismissDialog hides it.
 */
package com.jh.publish.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.jh.callback.PublicActivityLifeCycleCallback;
import com.jh.common.app.application.AppSystem;
import com.pelmedor.commonlib.R;
import com.pelmedor.publishinterface.interfaces.IPublishPopUtil;

import java.lang.ref.WeakReference;

public class PublishPopUtil implements IPublishPopUtil {
    private int rightMargin;
    private int bottomMargin;
    private PopupWindow mPop;

    private static PublishPopUtil mPublishPopUtil = new PublishPopUtil();
    private ImageView imageView;

    private PublishPopUtil() {
        Context mContext = AppSystem.getInstance().getContext();
        imageView = new ImageView(mContext);
        imageView.setBackgroundResource(R.drawable.alter_icon);
        // Dimensions are truncated to whole pixels; width and height use the same resource, so the
        // icon is square.
        int width = (int) mContext.getResources().getDimension(R.dimen.dimen_122px);
        int height = (int) mContext.getResources().getDimension(R.dimen.dimen_122px);
        rightMargin = (int) mContext.getResources().getDimension(R.dimen.dimen_30px);
        bottomMargin = (int) mContext.getResources().getDimension(R.dimen.dimen_160px);
        mPop = new PopupWindow(imageView, width, height);
        mPop.setOutsideTouchable(false);
        mPop.setBackgroundDrawable(new ColorDrawable(0));
    }

    public static PublishPopUtil getInstance() {
        return mPublishPopUtil;
    }

    @Override
    public void showDialog(View.OnClickListener mOnClickListener) {
        Activity mActivity = PublicActivityLifeCycleCallback.isRunningActivity();
        WeakReference<View.OnClickListener> wr = new WeakReference<>(mOnClickListener);
        View.OnClickListener weakListener = wr.get();
        // The argument is still held strongly as a parameter, so this is null exactly when null
        // was passed, which hides the popup instead of showing it.
        if(weakListener == null){
            mPop.dismiss();
            return;
        }

        if(weakListener != null) {
            imageView.setOnClickListener(weakListener);
        }

        // When the popup is already showing, a repeat call only swaps the listener; otherwise the
        // running activity's decor view becomes the anchor, so an activity must be running.
        if(!mPop.isShowing())
            mPop.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.RIGHT | Gravity.BOTTOM, rightMargin, bottomMargin);
    }

    @Override
    public void dismissDialog() {
        mPop.dismiss();
    }
}

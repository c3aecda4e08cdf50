/*
 * Share dialog anchored to the bottom of the screen, with two share images and a cancel view.
 * onCreate sets the layout, turns off cancel on outside touch, binds the three views to this click
 * handler and then stretches the window to full screen width at the bottom with a slide animation
 * style. A click on either image reports a numeric share type to an optional
 * OnShareItemClickListener and then dismisses. Cancel only dismisses. Title, description and URL
 * are only held for callers through getters and setters.
 */
package com.jh.business.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

public class ShareBottomDialog extends Dialog implements View.OnClickListener{
    private ImageView mIvWX;
    private ImageView mIvQQ;
    private TextView cancleTv;
    private View mView;
    private Activity mContext;
    /**
     * Only the first constructor sets this; with the others, clicks on the share images just
     * dismiss.
     */
    OnShareItemClickListener onShareItemClickListener;
    private String shareTitle;
    private String shareDes;
    private String shareUrl;


    public ShareBottomDialog(@NonNull Activity context, OnShareItemClickListener onShareItemClickListener) {
        // Delegates to the themed constructor, so this dialog uses patrol_pbmsharedialog; no
        // constructor stores the content string.
        this(context, "");
        this.mContext = context;
        this.onShareItemClickListener = onShareItemClickListener;
    }

    public ShareBottomDialog(@NonNull Activity context, String content) {
        super(context, R.style.patrol_pbmsharedialog);
        mContext = context;
    }

    /**
     * Lets the caller pick the theme; the content argument is ignored here as well.
     */
    public ShareBottomDialog(@NonNull Activity context, int themeResId, String content) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * Keeps the default theme but lets the caller set cancelability and a cancel listener.
     */
    protected ShareBottomDialog(@NonNull Activity context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pbm_ori_share_bottom_dialog_layout);

        // Touches outside the window do not close it; the cancel view and the share images do.
        setCanceledOnTouchOutside(false);
        // Must follow setContentView, because findViewById searches the layout installed above.
        initView();
        setLocation();
    }


    private void setLocation() {
        //修改动画样式
        getWindow().setWindowAnimations(R.style.patrol_shareDialogWindowAnim);
        // 获取窗口管理者
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        // 获取屏幕的尺寸
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Screen metrics come in pixels; widthPixels becomes the window width below, e.g. 1080 on
        // a 1080-pixel-wide screen.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // 屏幕宽度，高度
        int iB_W = outMetrics.widthPixels;
        int iB_H = outMetrics.heightPixels;

        WindowManager.LayoutParams params = this.getWindow().getAttributes();

        // Anchors the window to the bottom edge and forces the full screen width in place of the
        // theme's width.
        params.gravity = Gravity.BOTTOM;
        params.width = iB_W;
        this.getWindow().setAttributes(params);


    }

    private void initView() {
        mIvWX = findViewById(R.id.pbm_iv_wx);
        mIvQQ = findViewById(R.id.pbm_iv_qq);
        cancleTv = findViewById(R.id.tv_cancle);

        mIvWX.setOnClickListener(this);
        mIvQQ.setOnClickListener(this);
        cancleTv.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Views are matched by identity with the fields bound in initView. mIvWX reports type 1
        // and mIvQQ type 0, and the listener runs before dismiss.
        if (v == mIvWX) {
            if (onShareItemClickListener != null) {
                onShareItemClickListener.onShareItemClick(1);
            }
            dismiss();
        } else if (v == mIvQQ) {
            if (onShareItemClickListener != null) {
                onShareItemClickListener.onShareItemClick(0);
            }
            dismiss();
        } else if (v == cancleTv) {
            dismiss();
        }
    }

    /**
     * shareType is 1 for a click on mIvWX and 0 for a click on mIvQQ.
     */
    public interface OnShareItemClickListener {
        public void onShareItemClick(int shareType);
    }

    /**
     * The dialog itself never reads these three values; they are kept for the caller.
     */
    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDes() {
        return shareDes;
    }

    public void setShareDes(String shareDes) {
        this.shareDes = shareDes;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}

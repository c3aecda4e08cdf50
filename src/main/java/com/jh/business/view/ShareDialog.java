/*
 * Bottom-sheet dialog whose whole content is a share view obtained at runtime from ImplerControl
 * under the keys "share" and "IGetView". The constructor sets up that view with its cancel button
 * hidden, a cancel callback that dismisses, a grid setting and a rounded background. It then
 * installs the view as content and sizes the window to the screen width at the bottom, with an
 * enter and exit animation. The remaining methods pass share content, the support check and a
 * short-URL source on to the same view.
 */
package com.jh.business.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.jh.component.getImpl.ImplerControl;
import com.jh.publicshareinterface.callback.cancleButton;
import com.jh.publicshareinterface.interfaces.IGetView;
import com.jh.publicshareinterface.interfaces.IShareResult;
import com.jh.publicshareinterface.interfaces.IshareView;
import com.jh.publicshareinterface.interfaces.IshareView.IShareShortUrlContent;
import com.pelmedor.commonlib.R;

/**
 * 分享
 */

public class ShareDialog extends Dialog {

    private IshareView shareView;

    /**
     * Exposes the share view so callers can configure it beyond what this dialog sets.
     */
    public IshareView getShareView() {
        return shareView;
    }

    public ShareDialog(Context context) {
        super(context, R.style.patrol_dialog_nor_style);

        // The view that getShareViewNew returns must also be an Android View, because it is cast
        // to View for the background and the content.
        IGetView iGetView = (IGetView) ImplerControl.getInstance().getImpl("share", "IGetView", null);
        shareView = iGetView.getShareViewNew(context);
        shareView.setHideCancel();
        shareView.setCancleButton(new cancleButton() {
            @Override
            public void click() {
                dismiss();
            }
        });
        shareView.setGridView(3, 10);
        ((View) shareView).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.popup_corners_bg));
        setContentView((View) shareView);

        // Applies MATCH_PARENT width with wrapped height first; the attribute step below then sets
        // the width to the display width in pixels.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay(); //为获取屏幕宽、高
        int screenWidth = display.getWidth();
        WindowManager.LayoutParams params = getWindow().getAttributes();  //获取对话框当前的参数值
        // For example, a 1080-pixel-wide display gives a 1080-pixel-wide dialog, anchored by the
        // gravity set just below.
        params.width = screenWidth;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.patrol_dialog_nor_bottom_enterandout);

        setContentView((View) shareView);
    }

    /**
     * Does nothing when shareView is null; otherwise passes every argument along, plus the fixed
     * values 3 and 4.
     */
    public void setShareContent(String shareWebPageUrl, String shareTitle, String shareContent, String shareImageUrl, String shareMessage, String shareAppName, IShareResult shareResult){
        if(shareView != null){
            shareView.setShareContent(shareWebPageUrl, shareTitle, shareContent, shareImageUrl, shareMessage, shareAppName, shareResult, 3, 4);
        }
    }

    /**
     * Returns false when there is no share view; otherwise the answer comes from the view.
     */
    public boolean checkSupportShare(){
        if (null != shareView) {
            return shareView.checkSupportShare();
        }
        return false;
    }

    /**
     * Hands the short-URL content source directly to the share view, without the null check the
     * other forwarders use.
     */
    public void setGetShortUrlContent(IShareShortUrlContent iShareShortUrlContent){
        shareView.setGetShortUrlContent(iShareShortUrlContent);
    }

}

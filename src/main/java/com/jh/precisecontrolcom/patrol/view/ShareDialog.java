/*
 * A bottom-anchored dialog wrapping a share panel that is obtained at runtime from the component
 * registry under "share" and "IGetView". The constructor creates the panel and makes its cancel
 * button dismiss the dialog. It then sets the panel as the content and stretches the window to the
 * full screen width, pinned to the bottom, with an enter/exit animation. The other methods forward
 * share content, the support check and the short-URL provider to the panel.
 */
package com.jh.precisecontrolcom.patrol.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.publicshareinterface.callback.cancleButton;
import com.jh.publicshareinterface.interfaces.IGetView;
import com.jh.publicshareinterface.interfaces.IShareResult;
import com.jh.publicshareinterface.interfaces.IshareView;

public class ShareDialog extends Dialog {
    private IshareView shareView;

    public IshareView getShareView() {
        return shareView;
    }

    public ShareDialog(Context context) {
        super(context, R.style.inspect_patrol_dialog_nor_style);
        // The panel's concrete class is looked up by component and interface name, so it is not
        // known in this class.
        IGetView getView = (IGetView) ImplerControl.getInstance().getImpl("share",
                "IGetView", null);
        shareView = getView.getShareViewNew(context);
		shareView.setHideCancel();
        shareView.setCancleButton(new cancleButton() {

            @Override
            public void click() {
                ShareDialog.this.dismiss();
            }
        });
		shareView.setGridView(3, 10);
        ((View) shareView)
                .setBackgroundDrawable(context.getResources().getDrawable(R.drawable.popup_corners_bg));
        setContentView((View) shareView);

        // Height wraps the panel; the width set here is replaced below by the screen width in
        // pixels.
        getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        // 获取屏幕宽、高用
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int screenWidth = display.getWidth();
        android.view.WindowManager.LayoutParams wmlp = getWindow()
                .getAttributes();
        // 设置dialog宽度为屏幕的宽度
        wmlp.width = screenWidth;
        getWindow().setAttributes(wmlp);

        // 设置显示位置
        getWindow().setGravity(Gravity.BOTTOM);
        // 设置动画
        getWindow().setWindowAnimations(
                R.style.inspect_patrol_dialog_nor_bottom_enterandout);
        setContentView((View) shareView);

    }
    /**
     * Forwards all arguments to the panel; nothing happens if there is no panel.
     */
    public void setShareContent(String shareWebPageUrl, String shareTitle,
                                String shareContent, String shareImageUrl, String shareMessage,
                                String shareAppName,IShareResult result) {
        if (shareView != null) {
            shareView.setShareContent(shareWebPageUrl, shareTitle, shareContent,
                    shareImageUrl, shareMessage, shareAppName,result,3,4);
        }
    }

    /**
     * Reports false when there is no panel; otherwise it returns the panel's own answer.
     */
    public boolean checkSupportShare(){
        if(shareView != null ){
             return shareView.checkSupportShare();
        }
        return false;
    }

    public void setGetShortUrlContent(IshareView.IShareShortUrlContent getShortUrlContent){
        shareView.setGetShortUrlContent(getShortUrlContent);
    }
}

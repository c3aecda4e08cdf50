/*
 * Shows a centred dialog with a looping loading animation for a crowdfunding item, with its size
 * taken from the screen width. The constructor inflates the layout, puts an encoded context into a
 * request-header map and sizes the window. The animation starts only once the window gains focus.
 * An inner class offers two methods that page script can call: one closes the dialog, the other
 * opens a detail page in a web view.
 */
package com.jh.qgp.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jh.common.bean.ContextDTO;
import com.jh.qgp.utils.GoToWebviewUtil;
import com.jh.qgp.utils.HttpUtils;
import com.pelmedor.commonlib.R;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class CrowdfundingDialog extends Dialog {

    private Context context;

    private ImageView loadAnim;

    private LinearLayout linearLayout;

    private AnimationDrawable animationDrawable;

    public CrowdfundingDialog(Context context, String goodsAppId) {
        super(context, R.style.FirstDialog);
        this.context = context;
        setContentView(R.layout.qgp_dialog_crowdfund_detail);
        loadAnim = (ImageView) findViewById(R.id.loadingImageView);
        // The loading image's background in this layout must be an AnimationDrawable, or this cast
        // throws ClassCastException.
        animationDrawable = (AnimationDrawable) loadAnim.getBackground();

        extraHeaders.put("ApplicationContext", ContextDTO.getEncodedString());
        String url = HttpUtils.getUrlBaseBtp() + "/Mobile/CrowdfundingSlogan?AppId=" + goodsAppId + "&mobiletype=btpappandroid";

        Window dialogWindow = getWindow();
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高用
        // Both sizes come from the display width: on a screen 1080 pixels wide the window is 972
        // wide and 1296 tall.
        int windowW = (int) (d.getWidth() * 0.9);
        int windowH = (int) (d.getWidth() * 1.2);
        lp.width = windowW; // 宽度
        lp.height = windowH; // 高度
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);

        setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                System.gc();
            }
        });
    }

    Map<String, String> extraHeaders = new HashMap<String, String>();

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Starting waits for window focus and runs only while the loading image is visible; every
        // time focus returns, start is called again.
        if (hasFocus) {
            if (loadAnim.getVisibility() == View.VISIBLE) {
                animationDrawable.start();
            }
        }
    }

    /**
     * Methods marked JavascriptInterface can be called from page script in a WebView that this
     * object is added to. Closing dismisses this dialog, and the details call opens the given
     * address under a fixed title.
     */
    class CrowdfundingDetailsJS {
        @JavascriptInterface
        public void clickcloseevent() {
            CrowdfundingDialog.this.dismiss();
        }

        @JavascriptInterface
        public void clickdetailsevent(String detilsUrl) {
            GoToWebviewUtil.goToWebview(context, detilsUrl, "众筹详情");
        }
    }
}

package com.jh.messagecentercomponent.view;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;

import com.jh.common.app.application.AppSystem;
import com.jh.common.utils.CPlusLoginResultSharePreference;
import com.jh.component.getImpl.ImplerControl;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.tallelin.logincomponentinterface.constants.CPlusConstants;
import com.tallelin.logincomponentinterface.interfaces.IPublicClientCache;
import com.pelmedor.commonlib.R;

/**
 * A centered dialog with a transparent background that shows an advertisement image and a close
 * button. Tapping the image builds a summary-page URL from a domain and the logged-in user's app
 * sign, ID and name, opens it in the web view, and dismisses the dialog. Tapping close only
 * dismisses it. showDialog is the entry point, because the click listeners are attached there.
 */
public class MyNoticeView extends Dialog implements OnClickListener {
    private Context context;
    private String domain;
    public MyNoticeView(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.view_dialog_advertisement);
        setCanceledOnTouchOutside(true);
    }


    public void showDialog() {
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.style_dialog);
        window.setBackgroundDrawableResource(R.color.colorTransparent);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        this.show();

        // The listeners are attached only here, after show. A dialog displayed by calling show
        // directly has buttons that do nothing.
        findViewById(R.id.iv_advertisement).setOnClickListener(this);
        findViewById(R.id.iv_dissmiss).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_advertisement) {
            JHWebViewData jhWebViewData = new JHWebViewData();
            String url = appendUrl();
            jhWebViewData.setUrl(url);
            JHWebReflection.startJHWebview(context, jhWebViewData);
            // The dialog is dismissed after the web view is started, so it does not stay behind
            // the page.
            this.dismiss();
        } else if (id == R.id.iv_dissmiss) {
            this.dismiss();
        }
    }
    /**
     * Takes the domain from the public client cache and falls back to the c+ipaddress entry in
     * appId.xml when that value is empty. Because domain is a field, when no cache implementation
     * is found, whatever an earlier call stored is used.
     */
    private String appendUrl() {
        IPublicClientCache iPublicClientCache = (IPublicClientCache) ImplerControl.getInstance().getImpl(CPlusConstants.CPLUS_COMPONENT_NAME, "IPublicClientCache", null);
        if (iPublicClientCache!=null){
            domain = iPublicClientCache.getDomain();
            if (TextUtils.isEmpty(domain)){
                String cPlusipaddress = AppSystem.getInstance().readXMLFromAssets("appId.xml", "c+ipaddress");
                domain=cPlusipaddress;
            }
        }
        // The sign, user ID and name come from the stored login result.
        CPlusLoginResultSharePreference csp = CPlusLoginResultSharePreference.getInstance(context);
        String appSign = csp.getAppSign();
        String userId = csp.getUserId();
        String userName = csp.getUserName();
        // Parameter values are URL-encoded, and hideShare=1 appears
        // twice.
        String url = domain + "OAPlus/view/summary/summary.html?title=&newpage=1&hideShare=1&appId=" +
                    Uri.encode(AppSystem.getInstance().getAppId()) + "&state=tallelin&userName=" + Uri.encode(userName) + "&userId=" + Uri.encode(userId) + "&jhFragment=1" +
                "&hideShare=1&jhCordova=1&appSign="+Uri.encode(appSign);
        return url;
    }
}

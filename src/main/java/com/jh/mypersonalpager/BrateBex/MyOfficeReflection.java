/*
 * Three launchers, each behind a login check: the office entry, the leadership cockpit page and
 * the work black box. gotoOffice reads a domain from assets, then prefers a native JC6 view, next
 * a Cordova page, and last the in-app web view. gotWorkBlackBox reads a saved preference to choose
 * between a download-update call and the work menu map sign screen. The Activity casts mean
 * gotoOffice and gotWorkBlackBox need an Activity context.
 */
package com.jh.mypersonalpager.BrateBex;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.wmenuinterface.interfaces.IShowWorkMenuView;
import com.pelmedor.commonlib.R;
import com.pelmedor.componentInterface.IJC6GetView;
import com.pelmedor.cordovaInterface.Interface.IStartCordovaActivity;
import com.pelmedor.cordovaInterface.Interface.IgetDownLoadUpData;
import com.pelmedor.cordovaInterface.constants.CordovaConstants;

public class MyOfficeReflection extends BaseReflection {
    /**
     * Holds the preference value most recently read by gotWorkBlackBox, so it reflects only the
     * last call.
     */
    public boolean isFrist_WBB = false;

    /**
     * 进入办公
     *
     * @param context
     */
    public void gotoOffice(Context context) {
        if (checkLogin(context)) {
            // TextUtils.isEmpty treats both null and an empty string as missing. Either one
            // disables the feature with a not-supported toast instead of building URLs on an empty
            // base.
            String domain = AppSystem.getInstance().readXMLFromAssets("appId.xml", "DomainNameWithCookie");
            if (TextUtils.isEmpty(domain)) {
                BaseToastV.getInstance(context).showToastShort(context.getString(R.string.new_personal_not_support));
            } else {
                IJC6GetView iJC6GetView = (IJC6GetView) ImplerControl
                        .getInstance().getImpl("JC6_native", "IJC6GetView",
                                null);
                if (iJC6GetView != null) {//jc6方式
                    // Passing a non-Activity context here throws ClassCastException.
                    iJC6GetView.gotoJc6PersonView((Activity) context);
                } else {//url方式
                    // Two forms of the same login page are built. url points at the remote domain,
                    // while localUrl loads the bundled asset copy and carries the domain as
                    // serviceUrl. The Cordova launcher receives both.
                    String url = domain + "OAPlus/view/login/login.html?hideShare=1&jhParams=[appId|appServer]&jhCordova=1&needLogin=1&state=STATE" +
                            "#JHChat_redirect";
                    String localUrl = "file:///android_asset/www/OAPlus/view/login/login.html?jhParams=[appId|appServer]&jhCordova=1&needLogin=1&state=STATE" +
                            "#JHChat_redirect&serviceUrl=" + domain;
                    // Cordova is used only when its component is present. If the component is
                    // present but returns no implementation, nothing opens and no toast is shown.
                    if (Components.hasComponent(CordovaConstants.CORDOVA_COMPONENT_NAME)) {
                        IStartCordovaActivity iStartCordovaActivity = (IStartCordovaActivity) ImplerControl
                                .getInstance().getImpl(CordovaConstants.CORDOVA_COMPONENT_NAME, "IStartCordovaActivity",
                                        null);
                        if (iStartCordovaActivity != null)
                            iStartCordovaActivity.startCordovaActivity((Activity) context, localUrl, "办公", url);
                    } else {
                        JHWebReflection.startJHWebview(context, new JHWebViewData(url, "办公"));
                    }
                }
            }
        }
    }

    /**
     * 领导驾驶舱
     *
     * @param context
     */
    public void gotoCockpit(Context context) {
        if (checkLogin(context)) {
            // Unlike gotoOffice, no empty check is made here, and the DSSAddress value is
            // concatenated as given.
            String url = AddressConfig.getInstance().getAddress("DSSAddress")
                    + "CockpitMobile/index"
                    + "?jhParams=[userId|sessionId|orgId|appId|changeOrg|curChangeOrg|account]"
                    + "&jhWebView=1";
            JHWebReflection.startJHWebview(context, new JHWebViewData(url, "大数据"));
        }
    }

    /**
     * 进入工作黑匣子
     *
     * @param context
     */
    public void gotWorkBlackBox(Context context) {
        if (checkLogin(context)) {
            // The boolean saylater_booblean_value in the private saylater_value preferences picks
            // the branch. False, which is also the default when the key is unset, leads to the
            // update download request; true leads to the work menu.
            SharedPreferences regSp = context.getSharedPreferences("saylater_value", Context.MODE_PRIVATE);
            isFrist_WBB = regSp.getBoolean("saylater_booblean_value", false);
            if (!isFrist_WBB) {
                IgetDownLoadUpData iJC6GetView = (IgetDownLoadUpData) ImplerControl
                        .getInstance().getImpl(CordovaConstants.CORDOVA_COMPONENT_NAME, "IgetDownLoadUpData",
                                null);
                if (iJC6GetView != null) {
                    iJC6GetView.getDownLoadUpdata((Activity) context, 20190221);
                } else {
                    BaseToastV.getInstance(context).showToastShort(context.getString(R.string.new_personal_not_support));
                }
            } else {
                IShowWorkMenuView iShowWorkMenuView = null;
                // The lookup uses the key IShowMapSignView in the JH_WorkMenu component and casts
                // the result to IShowWorkMenuView.
                iShowWorkMenuView = (IShowWorkMenuView) ImplerControl
                        .getInstance().getImpl("JH_WorkMenu", "IShowMapSignView",
                                null);
                if (iShowWorkMenuView != null) {
                    iShowWorkMenuView.startMapSignActivity(context);
                } else {
                    BaseToastV.getInstance(context).showToastShort(context.getString(R.string.new_personal_not_support));
                }
            }
        }
    }

}

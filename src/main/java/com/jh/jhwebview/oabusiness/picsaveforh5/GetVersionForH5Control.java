/*
 * Reports the app's code version to a web page as a GetAppVersion('<version>') call. It acts only
 * when strJson parses into a WVBusinessDTO with non-empty business JSON, though the business
 * JSON's content is never read. The IStartCordovaActivity lookup decides the route: posted as a
 * WebEventCordova event when an implementation exists, otherwise loaded straight into mView.
 */
package com.jh.jhwebview.oabusiness.picsaveforh5;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.util.GsonUtil;
import com.pelmedor.cordovaInterface.Interface.IStartCordovaActivity;
import com.pelmedor.cordovaInterface.constants.CordovaConstants;
import com.pelmedor.cordovaInterface.event.WebEventCordova;

public class GetVersionForH5Control implements IBusinessDeal {
    private WebView mView;
    private Activity context;

    public GetVersionForH5Control(WebView mView) {
        this.mView = mView;
    }

    @Override
    public void onStart(Activity context, String strJson, String notifyID) {

        this.context = context;
        if (!TextUtils.isEmpty(strJson)) {
            WVBusinessDTO dto = GsonUtil.parseMessage(strJson, WVBusinessDTO.class);
            if (dto != null && !TextUtils.isEmpty(dto.getBusinessJson())) {

                // The implementation is not called; it is only tested for presence to pick the
                // delivery route.
                IStartCordovaActivity mIStartCordovaActivity = (IStartCordovaActivity) ImplerControl.getInstance().getImpl(CordovaConstants.CORDOVA_COMPONENT_NAME, "IStartCordovaActivity", null);
                String version = AppSystem.getInstance().getCodeVersion();
                // The version is wrapped in single quotes as a JS string; for example "2.1" yields
                // javascript:GetAppVersion('2.1');
                String jsToWeb = "javascript:GetAppVersion" + "(" + "'" + version + "'" + ")" + ";";
                // 有Cordova实现时通过事件回传，否则直接交给当前WebView
                if (mIStartCordovaActivity != null) {
                    WebEventCordova event = new WebEventCordova();
                    event.setJsToWeb(jsToWeb);
                    EventControler.getDefault().post(event);
                } else {
                    mView.loadUrl(jsToWeb);
                }


            }
        }
    }

    @Override
    public void onBack() {

    }

    @Override
    public void onDestory() {

    }

}

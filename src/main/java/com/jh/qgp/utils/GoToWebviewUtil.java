/*
 * Builds page addresses on the base from HttpUtils.getUrlBaseBtp() and opens them in the in-app
 * web view through JHWebReflection; it can also hand any URI to an external browser. The three
 * order methods send the same query values: app id, login user id, session id, SrcType 40, product
 * type appcjzy and city code. When YJViewUtils.isYJComponent() is true the path switches from
 * Mobile/CreateOrder to Mobile/CreateOrderNew. A single goods item travels in the URL as Base64 of
 * its UTF-8 JSON. Cart and set-meal data instead ride in the JHWebViewData extra data, with a tag
 * naming the source.
 */
package com.jh.qgp.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.refelect.JHWebReflection;
import com.jh.qgp.web.dto.WebGoodsInfo;
import com.jh.util.Base64Util;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;
import com.jh.webviewinterface.dto.JHWebViewData;

import java.io.UnsupportedEncodingException;

public class GoToWebviewUtil {
    public static void goToWebview(Context context, String hrefUrl, String title) {
        // An empty address or one starting with "#" opens nothing and logs nothing.
        if(!TextUtils.isEmpty(hrefUrl) && !hrefUrl.startsWith("#")) {
            JHWebReflection.startJHWebview(context, new JHWebViewData(hrefUrl, title));
        }
    }

    /**
     * 跳转到众筹详情
     */
    public static void goToCrowdfundingDetalsWebview(Context context) {
        // The address is the base, then "/Mobile/CrowdfundingDesc?AppId=" and this app's id.
        String hrefUrl = HttpUtils.getUrlBaseBtp() + "/Mobile/CrowdfundingDesc?AppId=" + AppSystem.getInstance().getAppId();
        goToWebview(context, hrefUrl, "众筹详情");
    }

    public static void goToCreateOrdersWebview(Context context, WebGoodsInfo webGoodsInfo, String goodsAppId) {
        if (webGoodsInfo != null) {
            try {
                String newinfo = GsonUtil.format(webGoodsInfo);
                // Goods info goes JSON, then UTF-8 bytes, then Base64, and the result is sent as
                // the comInfo parameter.
                String comInfoJson = Base64Util.encode(newinfo.getBytes("UTF-8"));
                boolean inYjApp = YJViewUtils.isYJComponent();
                String style = "Mobile/CreateOrder?";
                if(inYjApp){
                    style = "Mobile/CreateOrderNew?";
                }
                // Here appId is the goods' own app id, while esAppId is the id of the running app.
                String hrefUrl = HttpUtils.getUrlBaseBtp() + style +
                        "appId=" + goodsAppId +
                        "&userId=" + ILoginService.getIntance().getLoginUserId() +
                        "&sessionId=" + ContextDTO.getCurrentSessionId() +
                        "&SrcType=" + 40 +
                        "&ProductType=" + "appcjzy" +
                        "&comInfo=" + comInfoJson +
                        "&selectCityCode=" + CoreApi.getInstance().getCityCode()+"&esAppId=" + AppSystem.getInstance().getAppId();
                goToWebview(context, hrefUrl, "下订单");
            } catch (UnsupportedEncodingException e) {
                LogUtil.println("create order is error");
            }
        } else {
            LogUtil.println("create order is error");
        }
    }
    public static void goToCreateOrdersWebviewByShoppingCart(Context context, String shopCartData) {
        if (shopCartData != null) {
            // A null cart string only logs an error. Both appId and esAppId are the running app's
            // id. fromApp=1 and type=gouwuche mark a cart order.
            boolean inYjApp = YJViewUtils.isYJComponent();
            String style = "Mobile/CreateOrder?";
            if(inYjApp){
                style = "Mobile/CreateOrderNew?";
            }
            String hrefUrl = HttpUtils.getUrlBaseBtp() + style +
                    "appId=" + AppSystem.getInstance().getAppId() +
                    "&esAppId=" + AppSystem.getInstance().getAppId() +
                    "&userId=" + ILoginService.getIntance().getLoginUserId() +
                    "&sessionId=" + ContextDTO.getCurrentSessionId() +
                    "&SrcType=" + 40 +
                    "&ProductType=" + "appcjzy" +
                    "&selectCityCode=" + CoreApi.getInstance().getCityCode()+
                    "&fromApp=1"+
                    "&type="+"gouwuche";
            if(!TextUtils.isEmpty(hrefUrl) && !hrefUrl.startsWith("#")) {
                JHWebViewData webViewData = new JHWebViewData(hrefUrl, "下订单");
                // The cart data is not in the URL; it goes in the web view's extra data, and the
                // tag "shoppingcart" marks where it came from.
                webViewData.setExtraData(shopCartData);//extra
                webViewData.setTag("shoppingcart");//tag
                JHWebReflection.startJHWebview(context, webViewData);
            }
        } else {
                LogUtil.println("create order is error");
            }
    }
    /**
     * Same URL as the cart order plus setMealId, under the tag "goodsmeal". A null suitId is
     * appended as the text "null" by string concatenation.
     */
    public static void goToCreateOrdersWebviewByGoodsMeal(Context context, String shopCartData,String suitId) {
        if (shopCartData != null) {
            boolean inYjApp = YJViewUtils.isYJComponent();
            String style = "Mobile/CreateOrder?";
            if(inYjApp){
                style = "Mobile/CreateOrderNew?";
            }
            String hrefUrl = HttpUtils.getUrlBaseBtp() + style +
                    "appId=" + AppSystem.getInstance().getAppId() +
                    "&esAppId=" + AppSystem.getInstance().getAppId() +
                    "&userId=" + ILoginService.getIntance().getLoginUserId() +
                    "&sessionId=" + ContextDTO.getCurrentSessionId() +
                    "&SrcType=" + 40 +
                    "&ProductType=" + "appcjzy" +
                    "&selectCityCode=" + CoreApi.getInstance().getCityCode()+
                    "&fromApp=1"+
                    "&type="+"gouwuche"+
                    "&setMealId="+suitId;
            if(!TextUtils.isEmpty(hrefUrl) && !hrefUrl.startsWith("#")) {
                JHWebViewData webViewData = new JHWebViewData(hrefUrl, "下订单");
                webViewData.setExtraData(shopCartData);//extra
                webViewData.setTag("goodsmeal");//tag
                JHWebReflection.startJHWebview(context, webViewData);
            }
        } else {
                LogUtil.println("create order is error");
            }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows a non-Activity context to start the browser; if no activity
     * handles the URI, the failure is logged.
     */
    public static void gotoBrowser(Context context, String browserkeyWord) {
        // A null keyword opens nothing; Uri.parse accepts any text, so an address no app can
        // handle fails only at startActivity.
        if (browserkeyWord != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(browserkeyWord);
            intent.setData(content_url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LogUtil.println("open browser is error");
            }
        }
    }
    /**
     * Only builds the web view intent through JHWebReflection; the caller has to start it.
     */
    public static Intent startNormalActivityNew(Context context,JHWebViewData jhWebViewData, boolean isFlesh) {
        return JHWebReflection.getJHWebViewActIntent(context,jhWebViewData);
    }
}

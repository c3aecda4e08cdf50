/*
 * Builds the web page URLs opened for a message. The page address comes from the message's url
 * field or the configured server domain. It is followed by query parameters carrying the message
 * JSON, the target user, a login sign and the server type. getMessageUrl does the shared work;
 * getMessageTransitUrl and getOAMsgUrl each add their own suffix, and getMessageListUrl appends
 * list parameters to a given URL.
 */
package com.jh.cplusmessagecomponent.utils;

import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.utils.CPlusLoginResultSharePreference;
import com.jh.common.utils.CPlusSharePreference;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.cplusmessagecomponent.message.domain.MessageResult;
import com.jh.cplusmessagecomponent.task.JsonObject;
import com.jh.util.GsonUtil;
import com.tallelin.logincomponentinterface.constants.CPlusConstants;
import com.tallelin.logincomponentinterface.interfaces.IPublicClientCache;
import com.pelmedor.cordovaInterface.constants.CordovaConstants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class HttpUtils {
    private static final String MESSAGE_TRANSIT = "OAPlus/view/workFlow/messageTransit.html";

    // 获取配置表的ip域名
    public static String getConfigUrl() {
        // The cached public client domain is preferred; the c+ipaddress entry of appId.xml in
        // assets is the fallback, and the result may still be empty.
        IPublicClientCache iPublicClientCache = (IPublicClientCache) ImplerControl.getInstance().getImpl(CPlusConstants.CPLUS_COMPONENT_NAME, "IPublicClientCache", null);
        String domain = "";
        if (iPublicClientCache != null) {
            domain = iPublicClientCache.getPublicClientDomainCache();
        }
        if (TextUtils.isEmpty(domain)) {
            domain = AppSystem.getInstance().readXMLFromAssets("appId.xml", "c+ipaddress");
        }
        return domain;
    }

    // 获取 消息通用转发 页面的url
    public static String getMessageTransitUrl(String url, MessageResult result) {
        String dmainUrl = getMessageUrl(url, result);
        // An empty base gives an empty string here, whereas getOAMsgUrl returns null for the same
        // case.
        if (!TextUtils.isEmpty(dmainUrl)) {
            dmainUrl = dmainUrl + "&cplusAppSign";
        } else {
            dmainUrl = "";
        }
        return dmainUrl;
    }

    private static String getMessageUrl(String url, MessageResult result) {
        String urlValue = "";
        String domain;
        if (!TextUtils.isEmpty(url)) {
            String cordovaUrl;
            String webUrl;
            // A url like "a@b" means web page a and Cordova page b; without @ both take the whole
            // url.
            if (url.contains("@")) {
                String[] strings = url.split("@");
                webUrl = strings[0];
                cordovaUrl = strings[1];
            } else {
                cordovaUrl = url;
                webUrl = url;
            }
            // The Cordova page is used only when the Cordova component exists and that part is
            // non-empty; otherwise the web part is used.
            if (Components.hasComponent(CordovaConstants.CORDOVA_COMPONENT_NAME) &&
                    !TextUtils.isEmpty(cordovaUrl)) {
                domain = cordovaUrl;
            } else {
                domain = webUrl;
            }
        } else {
            domain = getConfigUrl();
            // 没有配置域名时不拼接转发页面
            if (!TextUtils.isEmpty(domain)) {
                // Appended with no separator, so a domain "h/" gives
                // "h/OAPlus/view/workFlow/messageTransit.html".
                domain = domain + MESSAGE_TRANSIT;
            }
        }
        // With neither a message url nor a configured domain, the result is empty and no
        // parameters are built.
        if (TextUtils.isEmpty(domain)) {
            return urlValue;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(domain);
        // Adds the right separator before the first parameter: "x?a=1" becomes
        // "x?a=1&JsonOtherParams=", "x?" becomes "x?JsonOtherParams=" and "x" becomes
        // "x?JsonOtherParams=".
        if (builder.toString().contains("?")) {
            if (!builder.toString().endsWith("?") && !builder.toString().endsWith("&")) {
                builder.append("&");
            }
            builder.append("JsonOtherParams=");
        } else {
            builder.append("?JsonOtherParams=");
        }
        try {
            // result must be non-null from here on, since it is dereferenced; the JSON string is
            // URL-encoded as one value.
            builder.append(URLEncoder.encode(result.getJsonObject(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        builder.append("&hideShare=1");
        builder.append("&toUserId=");
        // For oa_msg the user id is the key parsed from the message JSON, and for jc_msg it is the
        // stored login user id; any other source leaves toUserId empty.
        if ("oa_msg".equalsIgnoreCase(result.getMsgFromWhere())) {
            JsonObject jsonObject = GsonUtil.parseMessage(result.getJsonObject(), JsonObject.class);
            builder.append(jsonObject.getKey());
        } else if ("jc_msg".equalsIgnoreCase(result.getMsgFromWhere())) {
            CPlusLoginResultSharePreference csp = CPlusLoginResultSharePreference.getInstance(AppSystem.getInstance().getContext());
            builder.append(csp.getUserId());
        }
        builder.append("&Client=2");

        CPlusLoginResultSharePreference csp = CPlusLoginResultSharePreference.getInstance(AppSystem.getInstance()
                .getContext());
        CPlusSharePreference shareP = CPlusSharePreference.getInstance(AppSystem.getInstance()
                .getContext());
        HashMap<String, String> cMap = new HashMap<String, String>();
        try {
            // The sign is the account and the encrypted password joined by "$", URL-encoded as one
            // value.
            builder.append("&appSign=" + URLEncoder.encode(shareP.getLoginAccount() + "$" + shareP.getLoginPassEncrypt(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        builder.append("&appServer=" + csp.getAppServiceType());
        // pcMsgUrl is added only when it is set and is not a call reply link.
        if (result != null && !TextUtils.isEmpty(result.getPcMsgUrl()) && !result.getPcMsgUrl().contains("call!reply.action?msgId")) {
            try {
                builder.append("&pcMsgUrl=");
                builder.append(URLEncoder.encode(result.getPcMsgUrl(), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        urlValue = builder.toString();
        return urlValue;
    }

    public static String getOAMsgUrl(String url, MessageResult result) {
        String urlValue = getMessageUrl(url, result);
        // Null rather than empty when there is no base URL; the suffix ends with a # fragment, so
        // anything appended later would fall into the fragment.
        if (!TextUtils.isEmpty(urlValue))
            urlValue = urlValue + "&appId=" + AppSystem.getInstance().getAppId()
                    + "&state=STATE#JHChat_redirect";
        else
            urlValue = null;

        return urlValue;
    }

    // 获取消息列表的 url
    public static String getMessageListUrl(String url, String listParams, String isList) {
        String domain = "";
        // url is expected to already hold a query, since "&listParams=" is appended directly;
        // listParams must be non-null for encode, and isList goes in unencoded.
        if (!TextUtils.isEmpty(url)) {
            StringBuilder builder = new StringBuilder();
            builder.append(url);
            builder.append("&listParams=");
            try {
                builder.append(URLEncoder.encode(listParams, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            builder.append("&isList=");
            builder.append(isList);
            domain = builder.toString();
        }
        return domain;
    }
}

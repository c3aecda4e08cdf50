/*
 * Chooses a base address string. When CPlus is present, a cached public client domain takes
 * priority over the c+ipaddress entry of appId.xml; otherwise the DomainNameWithCookie entry of
 * that file is used.
 */
package com.pelmedor.cordova.common;

import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.tallelin.logincomponentinterface.constants.CPlusConstants;
import com.tallelin.logincomponentinterface.interfaces.IPublicClientCache;

public class UpdateAddressUtil {

    public static String getOAVersionURL() {
        String basePath = "";
        if (Components.hasCPlus()) {
            basePath = AppSystem.getInstance().readXMLFromAssets(
                    "appId.xml", "c+ipaddress");// appId.xml中拿到的IP地址
            IPublicClientCache cache = (IPublicClientCache) ImplerControl
                    .getInstance().getImpl(
                            CPlusConstants.CPLUS_COMPONENT_NAME,
                            "IPublicClientCache", null);
            String cacheIP = "";
            if (cache != null) {
                cacheIP = cache.getPublicClientDomainCache();
            }
            // 缓存IP地址 是空则 取 appId.xml IP地址
            if (!"".equals(cacheIP) || TextUtils.isEmpty(basePath)) {
                basePath = cacheIP;
            }
            if ("".equals(cacheIP) && TextUtils.isEmpty(basePath)) {
                basePath = "";
            }
        } else {
            basePath = AppSystem.getInstance().readXMLFromAssets("appId.xml",
                    "DomainNameWithCookie");
            // Null or empty becomes the empty string, so this branch never returns null.
            if (TextUtils.isEmpty(basePath)) {
                basePath = "";
            }
        }
        return basePath;
    }
}

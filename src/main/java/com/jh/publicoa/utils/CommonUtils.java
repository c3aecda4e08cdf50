/*
 * Resolves the service domain by asking the component registry for an IPublicClientCache and using
 * its domain, falling back to entries in the appId.xml asset.
 */
package com.jh.publicoa.utils;

import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.tallelin.logincomponentinterface.constants.CPlusConstants;
import com.tallelin.logincomponentinterface.interfaces.IPublicClientCache;

public class CommonUtils {
    public static String getDomain() {
        IPublicClientCache impl= (IPublicClientCache) ImplerControl.getInstance().getImpl(CPlusConstants.CPLUS_COMPONENT_NAME, "IPublicClientCache", null);
        String domin;
        if (impl!=null){
            domin= impl.getDomain();
            if (TextUtils.isEmpty(domin)){
                String cplus=AppSystem.getInstance().readXMLFromAssets(
                        "appId.xml", "c+ipaddress");
                // An empty asset value is ignored, so the cache's empty or null domain is returned
                // instead.
                if (!TextUtils.isEmpty(cplus)) {
                    domin = cplus;
                }
            }
        }else {
            domin=AppSystem.getInstance().readXMLFromAssets(
                    "appId.xml", "DomainNameWithCookie");
        }
        return domin;
    }
}

/*
 * Builds service endpoint URLs for sharing, picture upload, short links and in-app sharing. Most
 * join a base address from AddressConfig with a fixed path, and each call reads the configuration
 * again.
 */
package com.jh.common.utils;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.login.LoginAPPTypeManager;

/**
 * 分享地址类
 */
public class ShareUrls {
    //获取分享appId
    public static String GetShareAppIds() {
        return AddressConfig.getInstance().getAddress("FaceShareUrl")
                + "Pelmedor.AMP.App.SV.ShareInfoSV.svc/GetShareAppIds";
    }

    public static String GenShortUrl() {
        return "";
    }

    public static String AddPicFromUrl() {
        return AddressConfig.getInstance().getAddress("IUSAddress")
                + "/Pelmedor.AMP.IUS.SV.IUSAddDataSV.svc/AddPicFromUrl";
    }

    public static String ShareURL() {
        return AddressConfig.getInstance().getAddress("ShareAddr")
                + "Pelmedor.AMP.SNS.SV.ShareSV.svc/ShareURL2";
    }

    //短地址
    public static String shortUrl() {
        return AddressConfig.getInstance().getAddress("urlAddress")
                + "Pelmedor.JAP.ShortUrl.SV.ShortUrlManageSV.svc/GenShortUrl";
    }

    //站内分享webUrl
    public static String getShareToWebUrl() {
        // isOrgUser is 1 only when the user identity equals 2, otherwise 0.
        int isOrgUser = LoginAPPTypeManager.getInstance().getUserIdentitySync() == 2 ? 1 : 0;
        // The trailing jhParams list matches the first route of ReplaceInitWebParameters. There,
        // each listed name is swapped for a live value before loading.
        return AddressConfig.getInstance().getAddress("SNSAddress") + "proxy/index?type=1&businessType=insideShare&isOrgUser=" + isOrgUser
                + "&jhParams=[userId|sessionId|appId|changeOrg|orgId]";
    }
}

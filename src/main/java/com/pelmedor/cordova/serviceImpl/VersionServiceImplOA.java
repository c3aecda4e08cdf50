/*
 * Asks the server whether a newer www package exists and returns the raw response text. doVersion
 * reads the local www version, falling back to 0.0.0. It then checks the network and builds the
 * URL from the configured OA address plus versionURLNew and a version query. Finally it posts the
 * serialized VersionReq with the shared web client. A missing network or an unconfigured address
 * raises JHException with a localized message.
 */
package com.pelmedor.cordova.serviceImpl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.cordova.R;
import com.pelmedor.cordova.common.ComAddressUtil;
import com.pelmedor.cordova.common.CordovaVersionUtil;
import com.pelmedor.cordova.common.UpdateAddressUtil;
import com.pelmedor.cordova.core.IVersionService;
import com.pelmedor.cordova.dto.VersionReq;

/**
 * 版本更新服务实现类
 */
public class VersionServiceImplOA implements IVersionService {

    public static String versionURLNew = "JHSoft.WCF/login/getVersion";

    public VersionServiceImplOA() {

    }

    @Override
    public String doVersion() throws ContextDTO.UnInitiateException, JHException {
        String versionCode = null;
        String result = null;

        // 1.获取本地资源包版本
        versionCode = CordovaVersionUtil.getVersion(
                "www", ComAddressUtil.SD_FORMAL);
        if (TextUtils.isEmpty(versionCode)) {
            // With no local package the request carries 0.0.0, so the server compares against the
            // lowest possible version.
            versionCode = "0.0.0";
        }
        Context context = AppSystem.getInstance().getContext();
        // 2.检查网络是否可用
        if (versionCode != null) {
            if (!NetStatus.hasNet(context)) {
                throw new JHException(context.getString(R.string.cordova_errcode_network_unavailable));

            } else {
                String url;
                VersionReq req = new VersionReq();
                req.setVersion(versionCode);
                // 3.获取版本检测URL地址(服务器地址)
                url = UpdateAddressUtil.getOAVersionURL();

                if (TextUtils.isEmpty(url)) {
                    String err = context.getString(R.string.cordova_errcode_unconfig_check_url);
                    Log.e("VersionServiceImplOA", err);
                    throw new JHException(err);
                }

                // 4.发送版本检测请求
                url = getNewUrl(url);
                url += versionURLNew;
                url += "?version=" + versionCode;
                JHHttpClient client = ContextDTO.getWebClient();
                // The version is sent twice, in the query string and in the JSON body built from
                // VersionReq.
                result = client.request(
                        url,
                        GsonUtil.format(req));
            }
        }

        return result;
    }

    /**
     * Appends a slash only when the address is non-empty and lacks one, so the path appended
     * afterwards does not run into the host part.
     */
    private String getNewUrl(String url) {
        if (!TextUtils.isEmpty(url) && !url.endsWith("/")) {
            url = url + "/";
        }
        return url;
    }
}

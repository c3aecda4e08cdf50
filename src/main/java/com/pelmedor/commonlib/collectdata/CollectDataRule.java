/*
 * Builds a description string of the device and app, and picks codes and server names for
 * analytics collection by app type. getCollectDescInfo joins the OS release, the device brand and
 * the app version, then passes the result through turnCodeToGBK. The three selectors trim appType
 * and compare it with the constant "1".
 */
package com.pelmedor.commonlib.collectdata;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

public class CollectDataRule {

    private final static String APPTYPE_CUSTOMIZED_NEWS = "1";

    /**
     * 采集数据的描述信息：系统版本、设备品牌、应用版本
     *
     * @param mContext
     * @return
     */
    public final static String getCollectDescInfo(Context mContext) {
//        plattype：手机厂家操作系统名称，如：Android、IOS。
//        equipment：设备编号等。
//        appversion：APP版本号，例如：2.0.1。
        StringBuilder sb = new StringBuilder();
        // "Android" and the release are joined without a separator, so release 9, brand X and
        // version 2.0.1 give plattype:Android9|equipment:X|appversion:2.0.1. A null version
        // appends the text null.
        sb.append("plattype:")
                .append("Android")
                .append(getPhoneAndroidVersion())
                .append("|")
                .append("equipment:")
                .append(getPhonebrand()).append("|")
                .append("appversion:")
                .append(getVersionName(mContext));

        return turnCodeToGBK(sb.toString());
    }

    /**
     * 将特殊字符改为GBK的code
     *
     * @param sourceStr
     * @return
     */
    public final static String turnCodeToGBK(String sourceStr) {
        String result = sourceStr;
        // Characters GBK cannot encode become the encoder's replacement bytes, so only
        // GBK-representable text survives the round trip unchanged. Null input returns null, and
        // an unsupported charset returns the input as is.
        try {
            // The text is encoded as GBK, and the bytes are then read back as GBK.
            result = null == sourceStr ? null : new String(sourceStr.getBytes("GBK"), "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 系统的操作值
     *
     * @param appType
     * @return
     */
    public final static String getSystemName(String appType) {
        String value = null;
        // Because appType is trimmed, " 1 " also yields 0x0002; null, empty or any other value
        // yields null.
        if (!TextUtils.isEmpty(appType) && APPTYPE_CUSTOMIZED_NEWS.equals(appType.trim())) {
            value = "0x0002";
        }
        return value;
    }

    /**
     * 服务器
     *
     * @param appType
     * @return
     */
    public final static String getCollectServiceServer(String appType) {
        // Returned for every appType, including "1", null and empty.
        String value = "sellingservice";
        if (!TextUtils.isEmpty(appType) && APPTYPE_CUSTOMIZED_NEWS.equals(appType.trim())) {
        }
        return value;
    }

    /**
     * 服务器
     *
     * @param appType
     * @return
     */
    public final static String getCollectTableServer(String appType) {
        String value = null;
        // Only app type "1" maps to newsaction; any other value, null or empty gives null.
        if (!TextUtils.isEmpty(appType) && APPTYPE_CUSTOMIZED_NEWS.equals(appType.trim())) {
            value = "newsaction";
        }
        return value;
    }

    /**
     * 获取手机品牌型号
     *
     * @return
     */
    private static String getPhonebrand() {
        return android.os.Build.BRAND;
    }

    /**
     * @return String
     * 获得安卓版本号
     */
    private static String getPhoneAndroidVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    private static String getVersionName(Context mContext) {
        PackageManager manager = mContext.getPackageManager();
        String version = null;
        try {
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            // Appending an empty string turns a null versionName into the text "null". A missing
            // package leaves version null, and a null context throws on the first line of this
            // method.
            version = info.versionName + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

}

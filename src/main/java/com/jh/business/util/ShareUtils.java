/*
 * Asks the package manager which activities accept a shared image, and reports whether a given
 * package is one of two hard-coded package names found among them.
 */
package com.jh.business.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 检查可用于分享的应用是否已安装
 */
public class ShareUtils {
    /**
     * Returns 1 only when packageName equals one of the two checked names and that package has a
     * matching activity; otherwise it returns 0. For example, asking about any other package finds
     * no map entry, unboxing the null throws, the exception is caught and result stays 0.
     */
    public static int checkInstallApps(Context context, String packageName) {
        HashMap<String, Integer> mapFlag = new HashMap<String, Integer>();
        List<ResolveInfo> mApps;
        mApps = new ArrayList<ResolveInfo>();
        // Only activities that handle ACTION_SEND with an image type in the default category are
        // matched, so an app that shares text alone is not counted.
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("image/*");
        PackageManager packageManager = context.getPackageManager();
        mApps = packageManager.queryIntentActivities(intent, 0);
        if (null != mApps && mApps.size() > 0) {
            mapFlag.clear();
            for (int i = 0; i < mApps.size(); i++) {

                String pName = mApps.get(i).activityInfo.packageName;
                if (pName.equals("com.tencent.mm")) {
                    mapFlag.put("com.tencent.mm", 1);
                }
                if (pName.equals("com.tencent.mobileqq")) {
                    mapFlag.put("com.tencent.mobileqq", 1);
                }
            }
        }
        int result = 0;
        try {
            result = mapFlag.get(packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}

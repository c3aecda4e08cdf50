/*
 * Decides whether an offline push message should be shown or its start path taken, based on which
 * vendor push classes load at runtime and which device UI is detected. It also schedules parsing
 * of third-party push payloads on the main thread. Each method repeats its class lookups on every
 * call.
 */
package com.jh.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jh.common.messagecenter.model.PackageData;
import com.jh.util.DeviceUtils;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class NotificationUtils {

    /**线上应用appId*/
    private static final String YJZZZZAppId = "YOUR_YJ_ZZZZ_APP_ID";
    /**测试应用appId*/
    private static final String YJTestAppId = "YOUR_YJ_TEST_APP_ID";

    public static boolean initActivityStarted;

    /**
     * Returns false only when oflmsg is "1" and the device is HWUI with HwPushApp loadable, or
     * MIUI with MiPushApp loadable. Both lookups share one try, so if HwPushApp is missing,
     * MiPushApp is never tried and the MIUI case also returns true.
     */
    public static boolean isShow(String oflmsg) {

        Class<?> clazz_hw = null;
        Class<?> clazz_miui = null;
        try {
            clazz_hw = Class.forName("com.pelmedor.hwpush.HwPushApp");
            clazz_miui = Class.forName("com.pelmedor.mipush.MiPushApp");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        if(("1".equals(oflmsg) && DeviceUtils.isHWUI() && clazz_hw!=null) ||
                (("1".equals(oflmsg) && DeviceUtils.isMIUI() && clazz_miui!=null))){
            return false;
        }
        return true;
    }

    /**
     * clazz_hw ends up holding the MiPushApp class, so true needs both classes loadable and an
     * HWUI device.
     */
    public static boolean isStart() {
        Class<?> clazz_hw = null;
        try {
            Class.forName("com.pelmedor.hwpush.HwPushApp");
            clazz_hw = Class.forName("com.pelmedor.mipush.MiPushApp");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return  false;
        }

        // 只有华为设备且推送组件都存在时返回true
        if(DeviceUtils.isHWUI() && clazz_hw!=null){
            return true;
        }
        return false;
    }

    public static void parsingOfflineMessagees_ThirdPartyPlatform(final String content, long miPushDelayed) {

        // The parse runs on the main thread after miPushDelayed milliseconds.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                PackageData packageData = GsonUtil.parseMessage(content, PackageData.class);
                String appIds = packageData.getAppid();
                List<String> msgids = new ArrayList<String>();
                msgids.add(packageData.getMsgid());
                String msg = packageData.getMsg();
                Log.i("NotificationUtils_yj", "msg--" + msg);
            }
        }, miPushDelayed);
    }
}

package com.jh.startpage.reflect;

import android.app.Activity;
import android.view.ViewGroup;

import com.jh.component.getImpl.ImplerControl;

/**
 * Tencent ads (platform "0") through the "tencentad" component; nothing is shown without it.
 */
public class TcADRefectManager {

    public static void splashAD(Activity context, ViewGroup container, String appId, String posId) {
        Object impl = ImplerControl.getInstance().getImpl("tencentad", "ISplashAD", null);
        if (impl == null) {
            System.err.println("splashAD error");
            return;
        }
        try {
            impl.getClass().getMethod("splashAD", Activity.class, ViewGroup.class, String.class, String.class)
                    .invoke(impl, context, container, appId, posId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

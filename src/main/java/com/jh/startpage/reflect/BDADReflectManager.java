package com.jh.startpage.reflect;

import android.app.Activity;
import android.view.ViewGroup;

import com.jh.component.getImpl.ImplerControl;

/**
 * Baidu ads (platform "1") through the "baiduad" component; nothing is shown without it.
 */
public class BDADReflectManager {

    public static void showSplashAD(Activity context, ViewGroup container, Object listener, String adId,
                                    String appId) {
        Object impl = ImplerControl.getInstance().getImpl("baiduad", "ISplashAD", null);
        if (impl == null) {
            System.err.println("showSplashAD error");
            return;
        }
        try {
            impl.getClass().getMethod("showSplashAD", Activity.class, ViewGroup.class, Object.class, String.class,
                    String.class).invoke(impl, context, container, listener, adId, appId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

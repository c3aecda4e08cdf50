package com.BrateBex;

import android.app.Activity;
import android.view.ViewGroup;

import com.jh.component.getImpl.ImplerControl;

/**
 * Baidu ads of the news pages through the "baiduad" component: the start page's splash, and a
 * banner; nothing is shown without the component.
 */
public class BDADReflectManager extends com.jh.startpage.reflect.BDADReflectManager {

    public static void showBannerAD(Activity context, ViewGroup container, String appId, String adId, Object listener) {
        Object impl = ImplerControl.getInstance().getImpl("baiduad", "IBannerAD", null);
        if (impl == null) {
            return;
        }
        try {
            impl.getClass().getMethod("showBannerAD", Activity.class, ViewGroup.class, String.class, String.class, Object.class)
                    .invoke(impl, context, container, appId, adId, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

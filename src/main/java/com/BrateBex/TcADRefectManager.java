package com.BrateBex;

import android.app.Activity;
import android.view.ViewGroup;

import com.jh.component.getImpl.ImplerControl;

/**
 * Tencent ads of the news pages through the "tencentad" component: the start page's splash, and
 * a banner; nothing is shown without the component.
 */
public class TcADRefectManager extends com.jh.startpage.reflect.TcADRefectManager {

    public static void bannerAD(Activity context, ViewGroup container, String appId, String posId) {
        Object impl = ImplerControl.getInstance().getImpl("tencentad", "IBannerAD", null);
        if (impl == null) {
            return;
        }
        try {
            impl.getClass().getMethod("bannerAD", Activity.class, ViewGroup.class, String.class, String.class)
                    .invoke(impl, context, container, appId, posId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

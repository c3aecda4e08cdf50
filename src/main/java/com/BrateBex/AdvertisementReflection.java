package com.BrateBex;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.jh.component.getImpl.ImplerControl;
import com.norradex.publicAdvertisementInterface.bean.AdsSubmitRequestDTO;
import com.norradex.publicAdvertisementInterface.bean.AdvertiseResponseDTO;
import com.norradex.publicAdvertisementInterface.interfaces.AdvertiseClick;
import com.norradex.publicAdvertisementInterface.interfaces.AdvertiseShow;

import java.lang.reflect.Method;
import java.util.List;

/**
 * The news pages' ads through the "advertisement" component, called by method name as the start
 * page does; without the component each call does nothing (and gives null).
 */
public class AdvertisementReflection extends com.jh.startpage.utils.AdvertisementReflection {

    private static Object call(String name, Class<?>[] types, Object... args) {
        Object impl = ImplerControl.getInstance().getImpl("advertisement", "IFirstPageAdvertise", null);
        if (impl == null) {
            return null;
        }
        try {
            Method method = impl.getClass().getMethod(name, types);
            return method.invoke(impl, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The view that shows an article's ads, made in place of view when the component is there. */
    public static RelativeLayout newInstanceAdsViewForIndieApp(RelativeLayout view, Context context) {
        Object made = call("newAdsViewForIndieApp", new Class<?>[]{RelativeLayout.class, Context.class}, view, context);
        return made instanceof RelativeLayout ? (RelativeLayout) made : view;
    }

    public static void executeFillDataByContentPage(RelativeLayout view, List<AdvertiseResponseDTO> ads) {
        call("fillDataByContentPage", new Class<?>[]{RelativeLayout.class, List.class}, view, ads);
    }

    public static void executeSetAdvertiseShow(RelativeLayout view, AdvertiseShow show, int type) {
        call("setAdvertiseShow", new Class<?>[]{RelativeLayout.class, AdvertiseShow.class, int.class}, view, show, type);
    }

    public static void executeSetAdvertiseClick(RelativeLayout view, AdvertiseClick click) {
        call("setAdvertiseClick", new Class<?>[]{RelativeLayout.class, AdvertiseClick.class}, view, click);
    }

    public static void executeSetAuthorId(RelativeLayout view, String authorId) {
        call("setAuthorId", new Class<?>[]{RelativeLayout.class, String.class}, view, authorId);
    }

    public static void executeListenAdsInscreen(RelativeLayout view, int type) {
        call("listenAdsInscreen", new Class<?>[]{RelativeLayout.class, int.class}, view, type);
    }

    public static void executeBrowseAdvertise(RelativeLayout view, int type) {
        call("browseAdvertise", new Class<?>[]{RelativeLayout.class, int.class}, view, type);
    }

    public static void executeClickAdvertise(RelativeLayout view, AdvertiseResponseDTO ad, int type) {
        call("clickAdvertise", new Class<?>[]{RelativeLayout.class, AdvertiseResponseDTO.class, int.class}, view, ad, type);
    }

    public static void executeClickAdvertise(Activity activity, AdvertiseResponseDTO ad, int type) {
        call("clickAdvertise", new Class<?>[]{Activity.class, AdvertiseResponseDTO.class, int.class}, activity, ad, type);
    }

    /** Reports the ads shown to the server. */
    public static void submitAdvertise(Context context, List<AdsSubmitRequestDTO> ads) {
        call("submitAdvertise", new Class<?>[]{Context.class, List.class}, context, ads);
    }
}

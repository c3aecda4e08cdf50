package com.jh.startpage.utils;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.jh.component.getImpl.ImplerControl;
import com.norradex.publicAdvertisementInterface.bean.AdvertiseResponseDTO;
import com.norradex.publicAdvertisementInterface.interfaces.AdvertiseShow;

import java.lang.reflect.Method;

/**
 * The start page's ads through the "advertisement" component's IFirstPageAdvertise, called by
 * method name; without the component there are no ads.
 */
public class AdvertisementReflection {

	private static Object getImpl() {
		return ImplerControl.getInstance().getImpl("advertisement", "IFirstPageAdvertise", null);
	}

	private static Object invoke(String name, Class<?>[] types, Object... args) {
		Object impl = getImpl();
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

	public static boolean hasAdvertisement() {
		return getImpl() != null;
	}

	/** Starts loading the start page ad; returns the view that will show it. */
	public static RelativeLayout executeStartLoadAdvertiseAndSetAdvertiseShow(Activity context,
			RelativeLayout advertiseView, AdvertiseShow advertiseShow, View.OnClickListener onClickListener) {
		return (RelativeLayout) invoke("startLoadAdvertise",
				new Class<?>[] { Activity.class, RelativeLayout.class, AdvertiseShow.class, View.OnClickListener.class },
				context, advertiseView, advertiseShow, onClickListener);
	}

	public static void executeFillDataByFirstPage(RelativeLayout advertiseView, AdvertiseResponseDTO response,
			String location) {
		invoke("fillDataByFirstPage", new Class<?>[] { RelativeLayout.class, AdvertiseResponseDTO.class, String.class },
				advertiseView, response, location);
	}

	public static void executeClickAdvertise(RelativeLayout advertiseView) {
		invoke("clickAdvertise", new Class<?>[] { RelativeLayout.class }, advertiseView);
	}
}

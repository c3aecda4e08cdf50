/*
 * Caches one NewPromotionInfo per scene id as JSON in app-private SharedPreferences. Each scene
 * gets its own preferences file, named from a fixed prefix plus the scene id, and the JSON is
 * stored under the scene id as its key.
 */
package com.jh.qgp.goodsmine.control;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.common.app.application.AppSystem;
import com.jh.qgp.goodsmine.dto.user.NewPromotionInfo;
import com.jh.util.GsonUtil;

public class NewPromotionInfoCache {

	/** 
	 * 读取指定场景的缓存数据，没有缓存时返回null
	 */
	public static NewPromotionInfo getNewPromotionInfoCache(String sceneId) {
		String info;
		NewPromotionInfo data = null;
		SharedPreferences sp = AppSystem.getInstance().getContext()
				.getSharedPreferences("yijiediandi"+sceneId, Context.MODE_PRIVATE);
		info = sp.getString(sceneId, null);
		// A missing key yields null, so a scene never saved returns null rather than an empty
		// object.
		if (info != null) {
			data = GsonUtil.fromJson(info, NewPromotionInfo.class);
		}
		return data;

	}

	/** 
	 * 缓存指定场景的数据
	 */
	public static void saveNewPromotionInfoCache(NewPromotionInfo data,
			String sceneId) {
		SharedPreferences sp = AppSystem.getInstance().getContext()
				.getSharedPreferences("yijiediandi"+sceneId, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(sceneId, GsonUtil.format(data));
		// commit writes synchronously on the calling thread, so a get made right after the save
		// sees the new JSON.
		editor.commit();

	}
}

/*
 * Stores and reloads recommended goods lists as JSON in SharedPreferences. Each scene has its own
 * private preferences file named from the scene id, and the scene id is also the key.
 */
package com.jh.qgp.goods.yjrecommend;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.jh.common.app.application.AppSystem;
import com.jh.qgp.goods.yjrecommend.YJRecommendResDTO.YJRecommendDTO;
import com.jh.util.GsonUtil;

import java.util.List;

/**
 * 描述：移界热卖
 *
 */
public class RecommendDataCache {

	/**
	 * 从缓存中获取热卖推荐数据
	 * @return
	 */
	public static List<YJRecommendDTO> getRecommendDataCache(String sceneId) {
		SharedPreferences sp = AppSystem.getInstance().getContext().getSharedPreferences("recommond" + sceneId, Context.MODE_PRIVATE);//私有数据
		String result = sp.getString(sceneId, null);
		// A null result means nothing was saved for this scene; a stored list is parsed back into
		// DTOs.
		if (result != null) {
			List<YJRecommendDTO> mSalesList = GsonUtil.parseList(result, YJRecommendDTO.class);
			return mSalesList;
		} else {
			return null;
		}
	}

	/**
	 * 热卖数据缓存
	 * @param recommendDataList
	 */
	public static void saveRecommendCache(List<YJRecommendDTO> recommendDataList,String sceneId) {
		SharedPreferences sp = AppSystem.getInstance().getContext().getSharedPreferences("recommond" + sceneId, Context.MODE_PRIVATE);//私有数据
		Editor editor = sp.edit();
		editor.putString(sceneId, GsonUtil.format(recommendDataList));
		// commit writes synchronously on the calling thread, so the cache is on disk when this
		// returns.
		editor.commit();
	}
}

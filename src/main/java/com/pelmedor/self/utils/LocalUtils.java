/*
 * Helpers for locally saved patrol check-in data. One resets a plan's saved progress in
 * PatrolLocalMessage. The other serializes the uploaded images from a list into a JSON array
 * string.
 */
package com.pelmedor.self.utils;

import com.jh.patrolupload.model.PatrolCompressImageBean;
import com.jh.patrolupload.view.PatrolPicView;
import com.pelmedor.self.local.PatrolLocalMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalUtils {
	/**
	 * 清空巡检打卡上次保存的数据
	 */
	public static void clearStoreCheckData(PatrolLocalMessage localMessage, String planId) {
		// The check list and photo list are keyed by the message's current check type id, while
		// the first-check value and the step are keyed by planId. The step restarts at 1.
		localMessage.setCheckSelfList(localMessage.getCheckTypeId(),new ArrayList<>(),null);

		localMessage.setCheckFirst(planId, null);
		localMessage.setCheckSelfPhotoList(localMessage.getCheckTypeId(), new ArrayList<PatrolCompressImageBean>());
		localMessage.setCheckSelfStep(planId, 1);
	}

	/**
	 * json数组转化为String
	 */
	public static String paseListToJson(List<PatrolCompressImageBean> CheckList) {
		JSONArray jsonArray = new JSONArray();
		try {
			// A null list throws NullPointerException here. An empty list, or one with nothing
			// uploaded, yields "[]".
			for (PatrolCompressImageBean check : CheckList) {
				// Images in any other upload state are left out of the output.
				if (check.getUploadStatus() == PatrolPicView.UploadStatus.uploaded) {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("imageFlag", check.getImageFlag());
					// isCompress is always written as 100 rather than read from the bean.
					jsonObject.put("isCompress", 100);
					jsonObject.put("localPath", check.getLocalPath());
					jsonObject.put("localPath_temp", check.getLocalPath_temp());
					jsonObject.put("localPath_guid", check.getLocalPath_guid());
					jsonObject.put("width", check.getWidth());
					jsonObject.put("height", check.getHeight());
					jsonObject.put("isfailed", check.isIsfailed());
					jsonObject.put("uploadPath", check.getUploadPath());
					jsonObject.put("uploadMVPPath", check.getUploadMVPPath());
					jsonObject.put("progress", check.getProgress());
					jsonObject.put("detail", check.getDetail());
					jsonObject.put("uploadStatus", check.getUploadStatus());
					jsonObject.put("uploadType", check.getUploadType());
					jsonObject.put("MVPImageUrl", check.getMVPImageUrl());
					jsonObject.put("imgTypeId", check.getImgTypeId());
					jsonArray.put(jsonObject);
				}
			}
		} catch (JSONException e) {
			// A JSONException stops the loop, and the array built so far is still returned,
			// without the item that failed.
			e.printStackTrace();
		}
		return jsonArray.toString();
	}
}

/*
 * Sends a request to the playlist service's Update path to change a playlist's name and,
 * optionally, its story entries. The two constructors differ only in whether a story list is
 * stored. getRequestParams builds a JSON object from the stored fields and wraps it under an "arg"
 * key; parseResponse passes the reply through the superclass.
 */
package com.ixririo.mystorys.netapi;

import android.text.TextUtils;

import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.entity.UpdateStoryEntity;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新播放列表
 */
public class UpdateExtPlaylistAPI extends BBStoryServerAPI {
	private static final String UPDATE_LIST_PATH = "/Pelmedor.AMP.MVP.SV.PlaylistSV.svc/Update";

	private String mAppId;
	private String mId; // 播放列表id
	private String mName; // 播放列表名
	private List<UpdateStoryEntity> mStoryEntries; // 故事实体列表
	
	
	/**
	 * Leaves mStoryEntries null, so the request body has no StoryEntries key.
	 */
	public UpdateExtPlaylistAPI(String appId, String id, String name) {
		super(UPDATE_LIST_PATH);
		mAppId = appId;
		mId = id;
		mName = name;
	}

	public UpdateExtPlaylistAPI(String appId, String id, String name, List<UpdateStoryEntity> storyEntries) {
		super(UPDATE_LIST_PATH);
		mAppId = appId;
		mId = id;
		mName = name;
		mStoryEntries = storyEntries;
	}

	@Override
	protected String getRequestParams() {
		JSONObject params = new JSONObject();
		StringBuffer sb = new StringBuffer();
		try {
			params.put("AppId", mAppId);
			params.put("Id", mId);
			// A null or empty name leaves the Name key out of the body.
			if (!TextUtils.isEmpty(mName))
				params.put("Name", mName);
			if (mStoryEntries != null) {
				// The list is turned into JSON text by GsonUtil and stored as a string value, not
				// as a nested JSON array.
				String storyJsonString = GsonUtil.format(mStoryEntries);
				params.put("StoryEntries", storyJsonString);
			}
			// Wraps the fields under "arg"; for example, app id "a", id "p", an empty name and no
			// entries give a body such as {"arg":{"AppId":"a","Id":"p"}}.
			sb.append("{\"arg\":").append(params).append("}");
			return sb.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only when a put throws; the superclass default body is used instead.
		return super.getRequestParams();
	}

	@Override
	protected BasicResponse parseResponse(JSONObject json) {
		try {
			new MyUpdateExtPlaylistAPI(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return super.parseResponse(json);
	}

	public static class MyUpdateExtPlaylistAPI extends BasicResponse {
		private String returnValue;
		public MyUpdateExtPlaylistAPI(JSONObject json)throws JSONException {
			super(json);
			// Keeps the whole reply as text.
			returnValue = json.toString();
		}
		public String getUpdateReValue() {
			return returnValue;
		}
	}

}

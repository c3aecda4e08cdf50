/*
 * Sends a request to the playlist service's RemoveStory path to take stories out of a playlist,
 * and wraps the server's JSON reply. The constructor passes the path to the superclass and stores
 * the app id, playlist id and story ids. getRequestParams builds the JSON body from those fields,
 * and parseResponse wraps the reply in the nested response type.
 */
package com.ixririo.mystorys.netapi;

import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从外部播放列表中删除
 */
public class RemoveStoryFromExtPlayListAPI extends BBStoryServerAPI {
	private static final String REMOVE_MEDIA_PATH = "/Pelmedor.AMP.MVP.SV.PlaylistSV.svc/RemoveStory";

	private String mAppId;
	private String mPlaylistId;
	private String[] mStoryIds;

	public RemoveStoryFromExtPlayListAPI(String appId, String playlistId,
			String[] storyIds) {
		super(REMOVE_MEDIA_PATH);
		mAppId = appId;
		mPlaylistId = playlistId;
		mStoryIds = storyIds;
	}

	@Override
	protected String getRequestParams() {
		JSONObject params = new JSONObject();
		try {
			params.put("appId", mAppId);
			params.put("playlistId", mPlaylistId);
			// The id array is turned into JSON text by GsonUtil and stored as a string value, so
			// the body carries the array as an escaped string, not as a nested JSON array.
			String storyIdsJsonString = GsonUtil.format(mStoryIds);
			params.put("storyIds", storyIdsJsonString);
			return params.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only when a put throws; the superclass default body is used instead.
		return super.getRequestParams();
	}

	@Override
	protected BasicResponse parseResponse(JSONObject json) {
		try {
			return new MyRemoveStoryFromExtPlayListAPI(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only when building the wrapper throws; the superclass parse result is returned
		// instead.
		return super.parseResponse(json);
	}

	public static class MyRemoveStoryFromExtPlayListAPI extends BasicResponse {
		private String returnValue;
		public MyRemoveStoryFromExtPlayListAPI(JSONObject json)throws JSONException {
			super(json);
			// Keeps the whole reply as text, not just one field.
			returnValue = json.toString();
		}
		public String getRemovewStoryReturnValue() {
			return returnValue;
		}
	}

}

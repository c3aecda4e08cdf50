/*
 * Appends story entries to an existing playlist. The constructor stores the app id, playlist id
 * and entries. getRequestParams builds the body by hand and serializes the entries with GsonUtil.
 * parseResponse reuses the playlist-creation reply type, which reads Data as a string.
 */
package com.ixririo.publiccomponent.netapi;

import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.entity.AppendStoryEntriesToList;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述： 添加到视频到播放列表 <br/>
 */
public class AddStoryToExtPlayListAPI extends BBStoryServerAPI {
	/**
	 * 添加到视频到播放列表
	 */
	private static final String APPEND_TO_PLAY_LIST_PATH = "/Pelmedor.AMP.MVP.SV.PlaylistSV.svc/AddStory";
	private String mAppId;
	private String mPlaylistId;
	private List<AppendStoryEntriesToList> mStoryEntries;

	public AddStoryToExtPlayListAPI(String appId, String playlistId, List<AppendStoryEntriesToList> storyEntries) {
		super(APPEND_TO_PLAY_LIST_PATH);
		this.mAppId = appId;
		this.mPlaylistId = playlistId;
		this.mStoryEntries = storyEntries;
	}

	public String getPlayList() {
		return mPlaylistId;
	}

	@Override
	protected String getRequestParams() {
		// The body is a flat object, not wrapped in "arg", e.g.
		// {"appId":"a1","playlistId":"p2","storyEntries":[...]}; the two ids are placed between
		// quotes as given.
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		sb.append("\"appId\":\"").append(mAppId).append("\",");
		sb.append("\"playlistId\":\"").append(mPlaylistId).append("\",");
		sb.append("\"storyEntries\":").append(GsonUtil.format(mStoryEntries));
		sb.append("}");
		return sb.toString();
	}

	@Override
	protected BasicResponse parseResponse(JSONObject json) {
		try {
			return new CreateExtPlaylistAPI.MyCreateExtPlaylistAPI(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return super.parseResponse(json);
	}

	/**
	 * 类描述： 添加到播放列表的返回信息，保存原始返回内容
	 */
	public static class AddStoryToExtPlayListResponse extends BasicResponse {

		private String returnValue;

		/**
		 * Keeps the whole reply JSON as text, readable through getAppendStoryListReturn.
		 */
		public AddStoryToExtPlayListResponse(JSONObject json) throws JSONException {
			super(json);
			returnValue = json.toString();
		}

		public String getAppendStoryListReturn() {
			return returnValue;
		}

	}
}

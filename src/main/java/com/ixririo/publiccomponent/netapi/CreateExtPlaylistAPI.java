/*
 * Creates a playlist from a name and a list of story entries. The body holds the app id, the
 * escaped name and the Gson-serialized entries, and the reply's Data string is read as the new
 * playlist id. The id passed to the constructor is not sent; it is only kept so callers can read
 * it back through getOldPlayListId.
 */
package com.ixririo.publiccomponent.netapi;

import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.entity.UpdateStoryEntity;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述： 创建播放列表 <br/>
 */
public class CreateExtPlaylistAPI extends BBStoryServerAPI {
	/**
	 * 创建播放列表
	 */
	private static final String CREATE_LIST_PATH = "/Pelmedor.AMP.MVP.SV.PlaylistSV.svc/Create";
	private String mAppId;
	private String mName;
	private String mId;
	private List<UpdateStoryEntity> mStoryEntries;

	public CreateExtPlaylistAPI(String appId, String name, String Id, List<UpdateStoryEntity> storyEntries) {
		super(CREATE_LIST_PATH);
		this.mAppId = appId;
		this.mName = name;
		this.mId = Id;
		this.mStoryEntries = storyEntries;
	}

	public String getOldPlayListId() {
		return mId;
	}

	@Override
	protected String getRequestParams() {
		try {
			JSONObject json = new JSONObject();
			json.put("appId", mAppId);
			json.put("name", mName);
			StringBuffer sb = new StringBuffer();
			sb.append("{");
			sb.append("\"appId\":").append("\"").append(mAppId).append("\",");
			// 列表名称由用户输入，需转义后写入
			sb.append("\"name\":").append(JSONObject.quote(String.valueOf(mName))).append(",");
			sb.append("\"storyEntries\":").append(GsonUtil.format(mStoryEntries));
			sb.append("}");
			return sb.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return super.getRequestParams();
	}

	@Override
	protected BasicResponse parseResponse(JSONObject json) {
		try {
			BasicResponse response = new MyCreateExtPlaylistAPI(json);
			return response;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached when Data is missing; the base class's parsing result is returned.
		return super.parseResponse(json);
	}

	/**
	 * 类描述： 创建播放列表的返回信息，包含新列表id
	 */
	public static class MyCreateExtPlaylistAPI extends BasicResponse {
		private String playId;

		public MyCreateExtPlaylistAPI(JSONObject json) throws JSONException {
			super(json);
			playId = json.getString("Data");
		}

		public String getPlayId() {
			return playId;
		}
	}
}

/*
 * Fetches the picture URLs of one story from the story service. The request is a flat object with
 * lower-camel keys and no arg wrapper. The response's Data array becomes a list of strings in
 * array order, which getPictureUrls returns.
 */
package com.ixririo.publiccomponent.comment.net;

import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取故事的媒体资源url
 */
public class GetPictureUrlsAPI extends BBStoryServerAPI {

	private final static String GET_STORY_MEDIA_URL = "/Pelmedor.AMP.MVP.SV.StorySV.svc/GetPictureUrls";

	private String mAppId;

	private String mStoryId;

	public GetPictureUrlsAPI(String appId, String storyId) {
		super(GET_STORY_MEDIA_URL);
		mAppId = appId;
		mStoryId = storyId;
	}

	@Override
	protected String getRequestParams() {
		String args = "";
		try {
			JSONObject jsObj = new JSONObject();
			jsObj.put("appId", mAppId);
			jsObj.put("storyId", mStoryId);

			// For example {"appId":"a","storyId":"s"}.
			args = jsObj.toString();
			return args;
		} catch (JSONException e) {
			e.printStackTrace();
			args = super.getRequestParams();
		}
		return args;
	}

	@Override
	protected BasicResponse parseResponse(JSONObject jsObj) {
		BasicResponse response;
		try {
			response = new GetPictureUrlsResponse(jsObj);
		} catch (JSONException e) {
			e.printStackTrace();
			response = super.parseResponse(jsObj);
		}
		return response;
	}
	
	static public class GetPictureUrlsResponse extends BasicResponse {

		private List<String> pictureUrls;

		public GetPictureUrlsResponse(JSONObject jsObj) throws JSONException {
			super(jsObj);
			pictureUrls = new ArrayList<String>();
			// Throws if Data is missing or is not an array, so parseResponse falls back to a plain
			// BasicResponse.
			JSONArray data = jsObj.getJSONArray("Data");
			// An empty Data array yields an empty list; getString turns non-string elements into
			// text.
			for (int i = 0; i < data.length(); i++) {
				pictureUrls.add(data.getString(i));
			}
		}

		public List<String> getPictureUrls() {
			return pictureUrls;
		}
	}
}

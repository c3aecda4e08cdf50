/*
 * Creates a story by posting the Gson form of a StoryCreateDTO, wrapped as {"arg": ...}, to the
 * story service. It reads the new story id from the reply's Data field.
 */
package com.ixririo.publiccomponent.netapi;

import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.entity.StoryCreateDTO;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述： 创建故事<br/>
 */
public class CreateStoryAPI extends BBStoryServerAPI {
	/**
	 * 创建故事
	 */
	private static final String RELATIVE_URL = "/Pelmedor.AMP.MVP.SV.StorySV.svc/CreateStory";
	private StoryCreateDTO mStory;

	public CreateStoryAPI(StoryCreateDTO story) {
		super(RELATIVE_URL);
		this.mStory = story;
	}

	@Override
	protected String getRequestParams() {
		StringBuffer sb = new StringBuffer();
		sb.append("{\"arg\":").append(GsonUtil.format(mStory)).append("}");
		return sb.toString();
	}

	public static class CreateStoryResponse extends BasicResponse {
		private String mStoryId;

		public CreateStoryResponse(JSONObject json) throws JSONException {
			super(json);
			// A missing Data is caught here, so the response is still built with a null story id.
			// Only a failure in the base constructor reaches parseResponse's catch, which then
			// returns null.
			try {
				mStoryId = json.getString("Data");
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		public String getStoryId() {
			return mStoryId;
		}
	}
	

	@Override
	protected BasicResponse parseResponse(JSONObject json) {
		try {
			BasicResponse response = new CreateStoryResponse(json);
			return response;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

}

/*
 * Uses the same request and reply handling as CreateStoryAPI, but posts a CreateStoryReqDTO to the
 * enterprise service path instead of the story service.
 */
package com.ixririo.publiccomponent.netapi;

import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.entity.CreateStoryReqDTO;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述： 创建故事 后台接口是区分app的<br/>
 */
public class CreateStoryForAppAPI extends BBStoryServerAPI {
	/**
	 * 创建故事 后台接口是区分app的
	 */
	private static final String RELATIVE_URL = "/Pelmedor.AMP.MVP.SV.EnterpriseSV.svc/CreateStory";
	private CreateStoryReqDTO mStory;

	public CreateStoryForAppAPI(CreateStoryReqDTO story) {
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
			// Data problems are caught here and leave getStoryId returning null; parseResponse
			// returns null only if the base constructor throws.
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
		// Callers get null, not a base-class fallback, when the response cannot be built.
		return null;
	}

}

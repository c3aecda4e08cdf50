/*
 * Requests one page of the user's purchased stories. The caller supplies the app id, page size and
 * the id to continue after. The login state is read when the body is built. The reply's Data
 * object is handed to GsonUtil to fill a MyPayMediaResponseDTO, whose story list getCategoryList
 * returns.
 */
package com.ixririo.publiccomponent.pay.net;

import com.jh.common.login.ILoginService;
import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.ixririo.publiccomponent.pay.entity.MyPayMediaDTO;
import com.ixririo.publiccomponent.pay.entity.MyPayMediaResponseDTO;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Title: PayMediaAPI
 * </p>
 * <p>
 * Description: 已购买媒体
 * </p>
 */

public class PayMediaAPI extends BBStoryServerAPI {

	private static final String RELATIVE_URL = "/Pelmedor.AMP.MVP.SV.StorySV.svc/GetChargedStoryList";
	private String AppId;
	private int count;
	private String lastId;

	/**
	 * Unlike the other requests, the app id here comes from the caller, not AppSystem.
	 */
	public PayMediaAPI(String appId, int count, String lastId) {
		super(RELATIVE_URL);
		this.AppId = appId;
		this.count = count;
		this.lastId = lastId;
	}

	@Override
	protected String getRequestParams() {
		StringBuffer params = new StringBuffer();
		JSONObject jsonCategory = new JSONObject();
		try {
			jsonCategory.put("AppId", AppId);
			jsonCategory.put("CurUserId", ILoginService.getIntance().getLastUserId());
			jsonCategory.put("IsAnonymousUser", !ILoginService.getIntance().isUserLogin());
			jsonCategory.put("ClientType", 2);
			jsonCategory.put("Count", count);
			// JSONObject.put drops a key given a null value, so a null lastId leaves LastId out of
			// the body.
			jsonCategory.put("LastId", lastId);
			params.append("{\"arg\":").append(jsonCategory.toString()).append("}");
			return params.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return super.getRequestParams();
	}

	public static class PayMediaResponse extends BasicResponse {

		private MyPayMediaResponseDTO dto = null;

		public PayMediaResponse(JSONObject jsonObject) throws JSONException {
			super(jsonObject);
			// All of Data is re-serialised and parsed by GsonUtil. A missing Data throws, and
			// parseResponse then returns null.
			dto = GsonUtil.parseMessage(jsonObject.getJSONObject("Data").toString(), MyPayMediaResponseDTO.class);
		}

		/**
		 * Returns the StoryList from the parsed DTO.
		 */
		public List<MyPayMediaDTO> getCategoryList() {
			return dto.getStoryList();
		}

	}

	@Override
	protected BasicResponse parseResponse(JSONObject jsonObject) {
		// Null is returned if Data could not be read.
		PayMediaResponse myCategoryResponse = null;
		try {
			myCategoryResponse = new PayMediaResponse(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return myCategoryResponse;
	}

}

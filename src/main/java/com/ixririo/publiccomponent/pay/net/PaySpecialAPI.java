/*
 * Requests one page of the user's purchased albums, paged by count and the last id already seen.
 * The body combines the caller's app id with the login service's user id and anonymous flag,
 * nested under arg. On reply, the Data object is parsed by GsonUtil into MyPaySpecialResponseDTO,
 * and getCategoryList exposes its album list.
 */
package com.ixririo.publiccomponent.pay.net;

import com.jh.common.login.ILoginService;
import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.ixririo.publiccomponent.pay.entity.MyPaySpecialDTO;
import com.ixririo.publiccomponent.pay.entity.MyPaySpecialResponseDTO;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Title: PaySpecialAPI
 * </p>
 * <p>
 * Description: 已购买专辑
 * </p>
 */
public class PaySpecialAPI extends BBStoryServerAPI {
	private static final String RELATIVE_URL = "/Pelmedor.AMP.MVP.SV.CategorySV.svc/GetChargedCategoryList";
	private String AppId;
	private int count;
	private String lastId;

	/**
	 * The caller provides the app id; it is not read from AppSystem here.
	 */
	public PaySpecialAPI(String appId, int count, String lastId) {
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
			// A null lastId is dropped from the body, because JSONObject.put removes a key given
			// null.
			jsonCategory.put("LastId", lastId);
			params.append("{\"arg\":").append(jsonCategory.toString()).append("}");
			return params.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return super.getRequestParams();
	}

	public static class PaySpecialResponse extends BasicResponse {

		private MyPaySpecialResponseDTO dto = null;

		public PaySpecialResponse(JSONObject jsonObject) throws JSONException {
			super(jsonObject);
			// Data is turned back into text and parsed whole by GsonUtil. If Data is absent, this
			// throws and no response is built.
			dto = GsonUtil.parseMessage(jsonObject.getJSONObject("Data").toString(), MyPaySpecialResponseDTO.class);
		}

		/**
		 * Reads the CategoryList from the parsed DTO.
		 */
		public List<MyPaySpecialDTO> getCategoryList() {
			return dto.getCategoryList();
		}

	}

	@Override
	protected BasicResponse parseResponse(JSONObject jsonObject) {
		// Null when the reply lacks a readable Data object; callers must check.
		PaySpecialResponse myCategoryResponse = null;
		try {
			myCategoryResponse = new PaySpecialResponse(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return myCategoryResponse;
	}

}

/*
 * Builds and parses the request that buys an album with gold. The constructor passes the relative
 * URL to BBStoryServerAPI and stores the password, album id and price. getRequestParams adds the
 * app id and wraps all four values as the body under the key arg. parseResponse turns the reply
 * into a ChargeCategoryResponse.
 */
package com.ixririo.publiccomponent.pay.net;

import com.jh.common.app.application.AppSystem;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeCategoryAPI extends BBStoryServerAPI {
	private static final String RELATIVE_URL = "/Pelmedor.AMP.MVP.SV.UserSV.svc/ChargeCategory";
	private String password;
	private String categoryId;
	private double costGold;

	public ChargeCategoryAPI(String password, String categoryId, double costGold) {
		super(RELATIVE_URL);
		this.password = password;
		this.categoryId = categoryId;
		this.costGold = costGold;
	}

	@Override
	protected String getRequestParams() {
		StringBuffer params = new StringBuffer();
		JSONObject jsonCategory = new JSONObject();
		try {
			jsonCategory.put("AppId", AppSystem.getInstance().getAppId());
			jsonCategory.put("Password", password);
			jsonCategory.put("CategoryId", categoryId);
			jsonCategory.put("CostGold", costGold);
			// The album object goes under arg, giving
			// {"arg":{"AppId":...,"Password":...,"CategoryId":...,"CostGold":...}}.
			params.append("{\"arg\":").append(jsonCategory.toString()).append("}");
			return params.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only when a put throws JSONException; the base class's body is then used.
		return super.getRequestParams();
	}

	/**
	 * Adds nothing to BasicResponse; it only gives this reply its own type.
	 */
	public static class ChargeCategoryResponse extends BasicResponse {

		public ChargeCategoryResponse(JSONObject jsonObject) throws JSONException {
			super(jsonObject);
		}
	}

	@Override
	protected BasicResponse parseResponse(JSONObject jsonObject) {
		// Stays null if the BasicResponse constructor throws, so callers get null rather than an
		// exception.
		ChargeCategoryResponse chargeCategoryResponse = null;
		try {
			chargeCategoryResponse = new ChargeCategoryResponse(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return chargeCategoryResponse;
	}

}

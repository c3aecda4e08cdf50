/*
 * Requests a page of hot search keywords, starting at fromIndex and asking for count entries,
 * optionally for one app. The strings in the reply's "Data" array are collected into a list.
 */
package com.ixririo.category.netapi;

import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetHotKeywordsAPI extends BBStoryServerAPI {
	private static final String RELATIVE_URL = "/Pelmedor.AMP.MVP.SV.StorySV.svc/GetHotKeywords";
	private int fromIndex = 0;
	private int count;
	private String appId;

	public GetHotKeywordsAPI(int fromIndex, int count) {
		super(RELATIVE_URL);
		this.fromIndex = fromIndex;
		this.count = count;
	}

	public GetHotKeywordsAPI(int fromIndex, int count, String appId) {
		super(RELATIVE_URL);
		this.fromIndex = fromIndex;
		this.count = count;
		this.appId = appId;
	}

	@Override
	protected String getRequestParams() {
		String params;

		try {
			JSONObject obj = new JSONObject();
			obj.put("fromIndex", fromIndex);
			obj.put("count", count);
			// With the two-argument constructor appId stays null, and JSONObject.put with a null
			// value removes the key, so "appId" is left out of the body.
			obj.put("appId", appId);
			// The body is a bare JSON object with lowercase keys and no "arg" wrapper, unlike the
			// category requests.
			params = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			params = super.getRequestParams();
		}

		return params;
	}

	@Override
	protected BasicResponse parseResponse(JSONObject response) {
		// Null is returned only when constructing the response throws a JSONException.
		GetHotKeywordsResponse hotKeywordsResponse = null;

		try {
			hotKeywordsResponse = new GetHotKeywordsResponse(response);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return hotKeywordsResponse;
	}

	public static class GetHotKeywordsResponse extends BasicResponse {
		private List<String> mHotKeywords = new ArrayList<String>();

		public GetHotKeywordsResponse(JSONObject json) throws JSONException {
			super(json);

			// optJSONArray returns null when "Data" is missing or is not an array, which leaves an
			// empty list instead of failing.
			JSONArray array = json.optJSONArray("Data");
			if (array != null) {
				int length = array.length();
				for (int i = 0; i < length; i++) {
					mHotKeywords.add(array.getString(i));
				}
			}
		}

		public List<String> getHotKeywords() {
			return mHotKeywords;
		}
	}
}

/*
 * Requests the stories under a channel by serialising a QueryConditionDTO with Gson under "arg".
 * Each object in the reply's "Data" array is converted to an SRStoryResponseDTO. If reading the
 * reply throws, the code falls back to the base class's parseResponse.
 */
package com.ixririo.category.netapi;

import com.jh.util.GsonUtil;
import com.ixririo.category.entity.QueryConditionDTO;
import com.ixririo.publiccomponent.entity.SRStoryResponseDTO;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求频道下的故事列表
 */
public class QueryStoriesAPI extends BBStoryServerAPI {
	private static final String RELATIVE_URL = "/Pelmedor.AMP.MVP.SV.StorySV.svc/QueryStories";
	private QueryConditionDTO mQueryCondition;

	public QueryStoriesAPI(QueryConditionDTO queryCondition) {
		super(RELATIVE_URL);
		mQueryCondition = queryCondition;
	}

	@Override
	protected String getRequestParams() {
		// No try/catch is used here because no JSONObject is built, and the condition's fields
		// become the "arg" body as Gson formats them.
		StringBuffer buffer = new StringBuffer();
		buffer.append("{\"arg\":").append(GsonUtil.format(mQueryCondition))
				.append("}");
		return buffer.toString();
	}

	@Override
	protected BasicResponse parseResponse(JSONObject response) {
		BasicResponse queryResponse;

		try {
			queryResponse = new QueryStoryResponse(response);
		} catch (JSONException e) {
			e.printStackTrace();
			// The fallback may not be a QueryStoryResponse, so callers should check its type
			// before casting.
			queryResponse = super.parseResponse(response);
		}

		return queryResponse;
	}

	public static class QueryStoryResponse extends BasicResponse {
		private List<SRStoryResponseDTO> queryStoriesList = new ArrayList<SRStoryResponseDTO>();

		public QueryStoryResponse(JSONObject json) throws JSONException {
			super(json);
			JSONArray array = json.getJSONArray("Data");

			int length = array.length();
			for (int i = 0; i < length; i++) {
				SRStoryResponseDTO queryStories = GsonUtil.parseMessage(array
						.getJSONObject(i).toString(),
						SRStoryResponseDTO.class);
				// Elements that Gson parses to null are dropped, so the list can be shorter than
				// the "Data" array.
				if (queryStories != null) {
					queryStoriesList.add(queryStories);
				}
			}
		}

		public List<SRStoryResponseDTO> getQueryStoriesList() {
			return queryStoriesList;
		}
	}
}

/*
 * Builds a request for one app's categories, optionally limited to a parent category, and turns
 * the reply into a list of category objects. getRequestParams serialises the stored ids into a
 * JSON body wrapped under "arg". parseResponse hands the reply to GetCategoriesResponse, which
 * reads the "Data" array element by element.
 */
package com.ixririo.category.netapi;

import android.text.TextUtils;

import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.entity.MediaCategoryDTO;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCategoriesAPI extends BBStoryServerAPI {
	private static final String RELATIVE_URL = "/Pelmedor.AMP.MVP.SV.CategorySV.svc/GetCategories";
	private String mAppId;
	/**
	 * Optional: when it is null or empty, no "ParentId" key is sent and the request is not
	 * filtered by parent.
	 */
	private String mParentId;
	
	public GetCategoriesAPI(String appId) {
		super(RELATIVE_URL);
		mAppId = appId;
	}
	
	public GetCategoriesAPI(String appId, String parentId) {
		super(RELATIVE_URL);
		mAppId = appId;
		mParentId = parentId;
	}
	
	@Override
	protected String getRequestParams() {
		String params;
		
		try {
			JSONObject obj = new JSONObject();
			obj.put("AppId", mAppId);
			
			// TextUtils.isEmpty treats both null and "" as empty, so either value leaves ParentId
			// out of the body.
			if (!TextUtils.isEmpty(mParentId)) {
				obj.put("ParentId", mParentId);
			}
			
			StringBuffer buffer = new StringBuffer();
			// For example, appId "a1" with parentId "p2" gives a body like
			// {"arg":{"AppId":"a1","ParentId":"p2"}}.
			buffer.append("{\"arg\":").append(obj.toString()).append("}");
			params = buffer.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			params = super.getRequestParams();
		}
		
		return params;
	}

	@Override
	protected BasicResponse parseResponse(JSONObject response) {
		// Stays null when constructing the response throws, for example when "Data" is missing, so
		// callers get null rather than a base response.
		GetCategoriesResponse categoriesResponse = null;
		
		try {
			categoriesResponse = new GetCategoriesResponse(response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return categoriesResponse;
	}
	
	public static class GetCategoriesResponse extends BasicResponse {
		private List<MediaCategoryDTO> mCategoryList = new ArrayList<MediaCategoryDTO>();
		
		public GetCategoriesResponse(JSONObject json) throws JSONException {
			super(json);
			JSONArray array = json.getJSONArray("Data");
			
			int length = array.length();
			for (int i = 0; i < length; i++) {
				// Each element is parsed inside its own try, so an element that fails getString is
				// skipped and the rest still load.
				try {
					MediaCategoryDTO category = GsonUtil.parseMessage(array.getString(i).toString(), MediaCategoryDTO.class);
					mCategoryList.add(category);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
		public List<MediaCategoryDTO> getCategoryList() {
			return mCategoryList;
		}
	}
}

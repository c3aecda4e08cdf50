/*
 * Server call for an app's category tree. getRequestParams builds the JSON body, and parseResponse
 * turns the reply's Data array into CategoryTreeDTO objects. Each hook falls back to the base
 * class when JSON handling throws.
 */
package com.ixririo.publiccomponent.record.netapi;

import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.ixririo.publiccomponent.record.entity.CategoryTreeDTO;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCategoryTreeListAPI extends BBStoryServerAPI {

    private static final String CATEGORY_TREE_LIST_PATH = "/Pelmedor.AMP.MVP.SV.CategorySV.svc/" + "GetCategoryTreeList";
    private String mAppId;
    private boolean mIsCascade;

    public GetCategoryTreeListAPI(String appId, boolean isCascade) {
        super(CATEGORY_TREE_LIST_PATH);
        this.mAppId = appId;
        this.mIsCascade = isCascade;
    }

    @Override
    protected String getRequestParams() {
        String params;
        JSONObject json = new JSONObject();
        try {
            json.put("AppId", mAppId);
            json.put("IsCascade", mIsCascade);
            StringBuffer sb = new StringBuffer();
            // For example, appId "a" with cascade true yields
            // {"arg":{"AppId":"a","IsCascade":true}}. With org.json, a null appId drops the AppId
            // key from the body.
            sb.append("{\"arg\":").append(json.toString()).append("}");
            params = sb.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // The base class's parameters are sent instead of failing the request.
            params = super.getRequestParams();
        }
        return params;
    }

    @Override
    protected BasicResponse parseResponse(JSONObject json) {
        BasicResponse response;
        try {
            response = new GetCategoryTreeListResponse(json);
        } catch (JSONException e) {
            e.printStackTrace();
            // On failure the caller receives a plain BasicResponse, so a cast to
            // GetCategoryTreeListResponse must be checked first.
            response = super.parseResponse(json);
        }
        return response;
    }

    public static class GetCategoryTreeListResponse extends BasicResponse {

        private List<CategoryTreeDTO> mCategoryTreeList;

        public GetCategoryTreeListResponse(JSONObject json) throws JSONException {
            super(json);
            // This throws if Data is missing or not an array, and parseResponse catches that.
            JSONArray list = json.getJSONArray("Data");
            mCategoryTreeList = new ArrayList<CategoryTreeDTO>();
            int length = list.length();
            for (int i = 0; i < length; i++) {
                JSONObject obj = list.getJSONObject(i);
                // Each element is serialized back to a string so that GsonUtil maps it onto
                // CategoryTreeDTO.
                CategoryTreeDTO listenedList = GsonUtil.parseMessage(obj.toString(), CategoryTreeDTO.class);
                mCategoryTreeList.add(listenedList);
            }
        }

        public List<CategoryTreeDTO> getCategoryTreeList() {
            return mCategoryTreeList;
        }
    }

}

/*
 * Fetches an app's categories as a tree and converts each element of the reply's "Data" array into
 * a CategoryTreeDTO. A flag sent with the request asks for cascading results. Unlike the flat
 * category request, a failure while reading the reply falls back to the base class's parseResponse
 * instead of returning null.
 */
package com.ixririo.category.netapi;

import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.ixririo.publiccomponent.record.entity.CategoryTreeDTO;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求分类信息（具备层次结构）接口
 */
public class GetCategoryTreeListAPI extends BBStoryServerAPI {
    private String mAppId;
    /**
     * Sent as the boolean "IsCascade". It is fixed at construction because nothing else assigns
     * it.
     */
    private boolean mIsCascade;
    
    private static final String CATEGORY_TREE_LIST_PATH = "/Pelmedor.AMP.MVP.SV.CategorySV.svc/GetCategoryTreeList";
    
    public GetCategoryTreeListAPI(String appId, boolean isCascade) {
        super(CATEGORY_TREE_LIST_PATH);
        mAppId = appId;
        mIsCascade = isCascade;
    }

    @Override
    protected String getRequestParams() {
        String params;
        
        try {
            JSONObject obj = new JSONObject();
            obj.put("AppId", mAppId);
            obj.put("IsCascade", mIsCascade);
            
            StringBuffer durationBuffer = new StringBuffer();
            // For example, appId "a1" with isCascade true gives a body like
            // {"arg":{"AppId":"a1","IsCascade":true}}.
            durationBuffer.append("{\"arg\":").append(obj.toString()).append("}");
            params = durationBuffer.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            params = super.getRequestParams();
        }
        
        return params;
    }

    @Override
    protected BasicResponse parseResponse(JSONObject response) {
        BasicResponse categoryTreeListResponse;
        
        try {
            categoryTreeListResponse = new GetCategoryTreeListResponse(response);
        } catch (JSONException e) {
            e.printStackTrace();
            // With this fallback the result may not be a GetCategoryTreeListResponse, so callers
            // must check its type before casting to read the tree.
            categoryTreeListResponse = super.parseResponse(response);
        }
        
        return categoryTreeListResponse;
    }
    
    public static class GetCategoryTreeListResponse extends BasicResponse {
        private List<CategoryTreeDTO> mCategoryTreeList;
        
        public List<CategoryTreeDTO> getCategoryTreeList() {
            return mCategoryTreeList;
        }
        
        public GetCategoryTreeListResponse(JSONObject json) throws JSONException {
            super(json);
            JSONArray array = json.getJSONArray("Data");
            mCategoryTreeList = new ArrayList<CategoryTreeDTO>();
            
            int length = array.length();
            for (int i = 0; i < length; i++) {
                // Any element that is not a JSON object makes getJSONObject throw. That aborts the
                // whole response instead of skipping the one element, and the caller then takes
                // the fallback path.
                JSONObject obj = array.getJSONObject(i);
                CategoryTreeDTO listenedList = 
                        GsonUtil.parseMessage(obj.toString(), CategoryTreeDTO.class);
                mCategoryTreeList.add(listenedList);
            }
        }
        
    }
}

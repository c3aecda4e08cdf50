/*
 * Fetches the details of one story by id. getRequestParams sends a flat body with lowercase appId
 * and storyId keys. parseResponse reads the reply's "Data" object into a single story entry held
 * by GetStoryResponse. A JSONException while building either one falls back to the base class.
 */
package com.ixririo.publiccomponent.netapi;

import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.entity.CategoryStoryResponseDTO;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取故事信息
 *
 */
public class GetStoryAPI extends BBStoryServerAPI {
    private static final String GET_STORY_PATH = "/Pelmedor.AMP.MVP.SV.StorySV.svc/GetStory";
    private String mAppId;
    private String mStoryId;

    /**
     * 构造参数
     *
     * @param appId   应用
     * @param storyId 故事
     */
    public GetStoryAPI(String appId, String storyId) {
        super(GET_STORY_PATH);
        mAppId = appId;
        mStoryId = storyId;
    }

    @Override
    protected String getRequestParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            // No "arg" wrapper here: appId "a1" and storyId "s9" give
            // {"appId":"a1","storyId":"s9"}.
            jsonObject.put("appId", mAppId);
            jsonObject.put("storyId", mStoryId);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.getRequestParams();
    }

    @Override
    protected BasicResponse parseResponse(JSONObject jsonObject) {
        try {
            BasicResponse response = new GetStoryResponse(jsonObject);
            return response;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.parseResponse(jsonObject);
    }

    public static class GetStoryResponse extends BasicResponse {
        private CategoryStoryResponseDTO mStoryExpandDTO;

        public GetStoryResponse(JSONObject basicResponse) throws JSONException {
            super(basicResponse);
            if (basicResponse != null) {
                // Here "Data" must be a JSON object, unlike in the list requests. If it is missing
                // or is an array, getJSONObject throws and parseResponse falls back to the base
                // class's result.
                mStoryExpandDTO = GsonUtil.fromJson(basicResponse.getJSONObject("Data").toString(), CategoryStoryResponseDTO.class);
            }
        }

        public CategoryStoryResponseDTO getStory() {
            return mStoryExpandDTO;
        }
    }
}

/*
 * Loads a page of stories reviewed by a given reviewer, filtered by a numeric review type. The
 * request body is built from the constructor's fields and wrapped under "arg". The reply's "Data"
 * array becomes GetReviewedStoriesResponse's story list. Both steps fall back to the base class
 * when a JSONException is thrown.
 */
package com.ixririo.publiccomponent.netapi;

import android.text.TextUtils;

import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.entity.CategoryStoryResponseDTO;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetReviewedStoriesAPI extends BBStoryServerAPI {
    private static final String RELATIVE_URL = "/Pelmedor.AMP.MVP.SV.StorySV.svc/GetReviewedStories";

    private String mAppId;
    private int mCount;
    private String mReviewerId;
    private int mReviewType;
    private String mLastId;


    public GetReviewedStoriesAPI(String appId, int count, String reviewerId, int reviewType, String lastId) {
        super(RELATIVE_URL);
        mAppId = appId;
        mCount = count;
        mReviewerId = reviewerId;
        mReviewType = reviewType;
        mLastId = lastId;
    }

    @Override
    protected String getRequestParams() {

        JSONObject jsonObject = new JSONObject();
        StringBuffer buffer = new StringBuffer();
        try {
            jsonObject.put("AppId", mAppId);
            jsonObject.put("Count", mCount);
            jsonObject.put("ReviewerId", mReviewerId);
            jsonObject.put("ReviewType", mReviewType);
            // LastId is sent only when non-empty, so a null or "" lastId asks for the first page.
            // ReviewerId, by contrast, is put even when null, and org.json then drops that key.
            if (!TextUtils.isEmpty(mLastId)) {
                jsonObject.put("LastId", mLastId);
            }
            // Appending the JSONObject itself uses its toString, so the body is {"arg":{...}} as
            // in the other StorySV requests.
            buffer.append("{\"arg\":").append(jsonObject).append("}");
            return buffer.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.getRequestParams();
    }

    @Override
    protected BasicResponse parseResponse(JSONObject jsonObject) {
        try {
            BasicResponse response = new GetReviewedStoriesResponse(jsonObject);
            return response;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.parseResponse(jsonObject);
    }


    public static class GetReviewedStoriesResponse extends BasicResponse {
        /**
         * Initialised at declaration, so getStoryList returns an empty list, not null, when "Data"
         * is an empty array.
         */
        private List<CategoryStoryResponseDTO> storyList = new ArrayList<CategoryStoryResponseDTO>();

        public GetReviewedStoriesResponse(JSONObject basicResponse) throws JSONException {
            super(basicResponse);
            JSONArray arraydata = basicResponse.getJSONArray("Data");
            for (int i = 0; i < arraydata.length(); i++) {
                JSONObject json = arraydata.getJSONObject(i);
                CategoryStoryResponseDTO cardAdvertDTO = GsonUtil.parseMessage(json.toString(), CategoryStoryResponseDTO.class);
                // Null parse results are skipped rather than stored.
                if (cardAdvertDTO != null) {
                    storyList.add(cardAdvertDTO);
                }
            }
        }

        public List<CategoryStoryResponseDTO> getStoryList() {
            return storyList;
        }
    }
}

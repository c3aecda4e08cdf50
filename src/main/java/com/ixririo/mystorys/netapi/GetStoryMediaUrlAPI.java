/*
 * Fetches the media file URL of one story from the story service. getRequestParams sends appId and
 * storyId as a flat JSON object. parseResponse tries to build a GetStoryMediaUrlResponse, which
 * reads Data as the URL string.
 */
package com.ixririo.mystorys.netapi;

import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取我的发布中视频故事的媒体文件URL
 *
 */
public class GetStoryMediaUrlAPI extends BBStoryServerAPI {

    private static final String GET_STORY_MEDIA_URL = "/Pelmedor.AMP.MVP.SV.StorySV.svc/GetStoryMediaUrl";

    private String mAppId;
    private String mStoryId;

    public GetStoryMediaUrlAPI(String appId, String storyId) {
        super(GET_STORY_MEDIA_URL);
        this.mAppId = appId;
        this.mStoryId = storyId;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected String getRequestParams() {
        JSONObject json = new JSONObject();
        String jsonStr;
        try {
            json.put("appId", mAppId);
            json.put("storyId", mStoryId);
            jsonStr = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            jsonStr = super.getRequestParams();
        }
        return jsonStr;
    }


    public static class GetStoryMediaUrlResponse extends BasicResponse {

        private String mediaUrl;

        public GetStoryMediaUrlResponse(JSONObject json) throws JSONException {
            super(json);
            // getString throws JSONException when Data is missing, and the exception propagates to
            // parseResponse.
            mediaUrl = json.getString("Data");
        }

        public String getMediaUrl() {
            return mediaUrl;
        }
    }


    /**
     * On that exception the base class parser handles the reply, so the result is not always a
     * GetStoryMediaUrlResponse and callers should check the type before casting.
     */
    @Override
    protected BasicResponse parseResponse(JSONObject json) {
        BasicResponse mBasicResponse;
        try {
            mBasicResponse = new GetStoryMediaUrlResponse(json);
        } catch (JSONException e) {
            e.printStackTrace();
            mBasicResponse = super.parseResponse(json);
        }
        return mBasicResponse;
    }
}

/*
 * Fetches the URL of a story's script file from the story service for a given app and story. The
 * request is a flat JSON object with appId and storyId. The nested response type reads the reply's
 * Data field as that URL string.
 */
package com.ixririo.mystorys.netapi;

import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取拍摄的视频描述文件的URL
 */
public class GetScriptUrlAPI extends BBStoryServerAPI {

    private static final String GET_SCRIPT_URL = "/Pelmedor.AMP.MVP.SV.StorySV.svc/GetScriptUrl";

    private String mAppId;
    private String mStoryId;

    public GetScriptUrlAPI(String appId, String storyId) {
        super(GET_SCRIPT_URL);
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


    public static class GetScriptUrlResponse extends BasicResponse {

        private String scriptUrl;

        public GetScriptUrlResponse(JSONObject json) throws JSONException {
            super(json);
            // getString throws JSONException when Data is missing, which parseResponse catches.
            scriptUrl = json.getString("Data");
        }

        public String getScriptUrl() {
            return scriptUrl;
        }
    }


    /**
     * If building GetScriptUrlResponse fails, the base class parses the same reply, so a caller
     * casting to GetScriptUrlResponse should check the type first.
     */
    @Override
    protected BasicResponse parseResponse(JSONObject json) {
        BasicResponse mBasicResponse;
        try {
            mBasicResponse = new GetScriptUrlResponse(json);
        } catch (JSONException e) {
            e.printStackTrace();
            mBasicResponse = super.parseResponse(json);
        }
        return mBasicResponse;
    }
}

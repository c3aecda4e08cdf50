/*
 * Asks the server for a story's video info and parses the reply into two lists, story ids and
 * URLs. getRequestParams wraps AppId, an optional CategoryId and StoryId in an arg object, logs
 * the body, and returns it. parseResponse builds GetVideoInfoResponse from the reply, or the base
 * class's plain response when the expected fields are missing.
 */
package com.ixririo.videoplay.net;

import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.ixririo.publiccomponent.video.Logger;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetVideoInfoAPI extends BBStoryServerAPI {

    private static final String GET_VIDEO_INFO_PATH = "/Pelmedor.AMP.MVP.SV.VideoSV.svc/GetVideoInfo";

    /**
     * Defaults to the running app's id; only the three-argument constructor replaces it.
     */
    private String mAppId = AppSystem.getInstance().getAppId();
    private String mCategoryId;
    private String mStoryId;

    public GetVideoInfoAPI(String categoryId, String storyId) {
        super(GET_VIDEO_INFO_PATH);
        this.mCategoryId = categoryId;
        this.mStoryId = storyId;
    }

    public GetVideoInfoAPI(String appId, String categoryId,String storyId) {
        super(GET_VIDEO_INFO_PATH);
        this.mAppId = appId;
        this.mCategoryId = categoryId;
        this.mStoryId = storyId;
    }

    @Override
    protected String getRequestParams() {
        StringBuffer sb = new StringBuffer();
        JSONObject jb = new JSONObject();
        try {
            jb.put("AppId", mAppId);
            // CategoryId is left out entirely when null or empty. With only storyId s1, the body
            // is {"arg":{"AppId":…,"StoryId":"s1"}}.
            if (!TextUtils.isEmpty(mCategoryId)){
                jb.put("CategoryId", mCategoryId);
            }
            jb.put("StoryId", mStoryId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sb.append("{\"arg\":")
                .append(jb.toString())
                .append("}");
        String request = sb.toString();
        Logger.d("Reed", "request:" + request);
        return request;
    }

    @Override
    protected BasicResponse parseResponse(JSONObject json) {
        BasicResponse response;
        try {
            response = new GetVideoInfoResponse(json);
        } catch (JSONException e) {
            e.printStackTrace();
            response = super.parseResponse(json);
        }
        return response;
    }

    public static class GetVideoInfoResponse extends BasicResponse {

        private List<String> mStoryIdList;
        private List<String> mUrlList;

        public GetVideoInfoResponse(JSONObject json) throws JSONException {
            super(json);
            if (json != null) {
                Logger.d("Tag", "json:" + json);
                // getJSONObject and getJSONArray throw JSONException when a key is absent or has
                // the wrong type; that exception propagates to parseResponse.
                JSONObject data = json.getJSONObject("Data");

                // Both lists are filled in reply order, each from its own array, so their lengths
                // come from the server independently.
                mStoryIdList = new ArrayList<>();
                mUrlList = new ArrayList<>();
                if (data != null) {
                    JSONArray storyIdList = data.getJSONArray("StoryIdList");
                    for (int i = 0; i < storyIdList.length(); i++) {
                        mStoryIdList.add(storyIdList.getString(i));
                    }
                    JSONArray urlList = data.getJSONArray("UrlList");
                    for (int i = 0; i < urlList.length(); i++) {
                        mUrlList.add(urlList.getString(i));
                    }
                }
            }
        }

        public List<String> getStoryIdList() {
            return mStoryIdList;
        }

        public List<String> getUrlList() {
            return mUrlList;
        }

    }

}

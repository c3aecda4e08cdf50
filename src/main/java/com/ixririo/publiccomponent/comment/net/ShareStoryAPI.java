/*
 * Tells the user service that a story was shared through a given channel, sending its id, link,
 * description and app id. getRequestParams writes these as a flat JSON object, and parseResponse
 * wraps the reply in MyShareStoryAPI, which keeps the whole reply as text. Both fall back to the
 * base class's own results when a JSONException is thrown.
 */
package com.ixririo.publiccomponent.comment.net;

import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareStoryAPI extends BBStoryServerAPI {
    private static final String SHARE_STORY_PATH = "/Pelmedor.AMP.MVP.SV.UserSV.svc/ShareStory";
    private int mWay;//分享渠道
    private String mStoryId;
    private String mLink;
    private String mDescription;
    private String mAppId;

    /**
     * @param way         分享渠道
     * @param storyId     WeiStory Id
     * @param link        WeiStory URL
     * @param description WeiStory Description
     * @param appId       appId
     */
    public ShareStoryAPI(int way, String storyId, String link, String description, String appId) {
        super(SHARE_STORY_PATH);
        this.mWay = way;
        this.mStoryId = storyId;
        this.mLink = link;
        this.mDescription = description;
        this.mAppId = appId;
    }

    @Override
    protected String getRequestParams() {
        String postParams;
        JSONObject request = new JSONObject();
        try {
            request.put("Way", mWay);
            request.put("StoryId", mStoryId);
            request.put("Link", mLink);
            // org.json's put drops null values, so a null link or description leaves its key out
            // of the body.
            request.put("Description", mDescription);
            request.put("AppId", mAppId);
            postParams = request.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // The base class's body replaces these values when building the JSON throws.
            postParams= super.getRequestParams();
        }


        return postParams;
    }

    @Override
    protected BasicResponse parseResponse(JSONObject response) {
        BasicResponse shareStoryAPI;
        try {
            // If the typed wrapper throws, the base response is returned instead. Callers must
            // check the type before calling getShareStoryValue.
            shareStoryAPI = new MyShareStoryAPI(response);
        } catch (JSONException e) {
            e.printStackTrace();
            shareStoryAPI = super.parseResponse(response);
        }
        return shareStoryAPI;
    }

    public static class MyShareStoryAPI extends BasicResponse {
        private String returnValue;

        public MyShareStoryAPI(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            // This stores the entire response JSON as one string, not any single field, and
            // callers read what they need from it.
            returnValue = jsonObject.toString();
        }

        public String getShareStoryValue() {
            return returnValue;
        }
    }
}

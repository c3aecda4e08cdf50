/*
 * Reports one playback record to the user service. The constructor captures the app, story,
 * listener, start time, seconds played and stop position, and passes the relative path to the base
 * class. getRequestParams turns the captured values into the request body. parseResponse wraps the
 * reply so callers can read the new record id from its Data field through getPlayId.
 */
package com.ixririo.publiccomponent.netapi;

import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述： 增加播放记录
 */
public class AddListenHistoryAPI extends BBStoryServerAPI {
    /**
     * 增加播放记录
     */
    private static final String ADD_LISTEN_HISTORY_PATH = "/Pelmedor.AMP.MVP.SV.UserSV.svc/AddListenHistory";
    private int mSeconds;
    private int mStopPosition;
    private String mAppId;
    private String mBeginTime;
    private String mStoryId;
    private String mListenerId;
    public AddListenHistoryAPI(String appId, String beginTime, String listenerId, int seconds,
        int stopPosition, String storyId) {
        super(ADD_LISTEN_HISTORY_PATH);
        this.mAppId = appId;
        this.mBeginTime = beginTime;
        this.mListenerId = listenerId;
        this.mSeconds = seconds;
        this.mStopPosition = stopPosition;
        this.mStoryId = storyId;
    }
    @Override
    protected String getRequestParams() {
        // The fields are wrapped under an "arg" key, e.g.
        // {"arg":{"AppId":"a1","StoryId":"s9",...,"Seconds":30,"StopPosition":120}}. A null string
        // field is left out, because JSONObject.put with a null value stores nothing.
        JSONObject json = new JSONObject();
        try {
            json.put("AppId", mAppId);
            json.put("StoryId", mStoryId);
            json.put("BeginTime", mBeginTime);
            json.put("ListenerId", mListenerId);
            json.put("Seconds", mSeconds);
            json.put("StopPosition", mStopPosition);
            StringBuffer sb = new StringBuffer();
            sb.append("{\"arg\":").append(json.toString()).append("}");
            return sb.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when building the JSON throws; the base class's parameters are sent
        // instead.
        return super.getRequestParams();
    }
    public static class MyAddListenHistoryAPI extends BasicResponse {
        private String addHistoryId;

        public MyAddListenHistoryAPI(JSONObject json) throws JSONException {
            super(json);
            addHistoryId = json.getString("Data");
        }

        public String getPlayId() {
            return addHistoryId;
        }
    }

    @Override
    protected BasicResponse parseResponse(JSONObject json) {
        try {
            BasicResponse response = new MyAddListenHistoryAPI(json);
            return response;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If Data is missing, the constructor throws and the base class's parsing result is
        // returned instead.
        return super.parseResponse(json);
    }
}

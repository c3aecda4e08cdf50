/*
 * Asks the playlist service to delete one playlist, given an app id and a playlist id. The body is
 * a flat JSON object with lower-case keys and no arg wrapper. The reply is wrapped in the nested
 * response type, which keeps the whole reply as text.
 */
package com.ixririo.mystorys.netapi;

import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteExtPlaylistAPI extends BBStoryServerAPI {

    private static final String DEL_LIST_PATH = "/Pelmedor.AMP.MVP.SV.PlaylistSV.svc/DeletePlaylist";
    private String mAppId;
    private String mPlaylistId;

    public DeleteExtPlaylistAPI(String appId, String playlistId) {
        super(DEL_LIST_PATH);
        this.mAppId = appId;
        this.mPlaylistId = playlistId;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected String getRequestParams() {
        JSONObject json = new JSONObject();
        String jsonStr = null;
        try {
            json.put("appId", mAppId);
            json.put("playlistId", mPlaylistId);
            jsonStr = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            jsonStr = super.getRequestParams();
        }
        return jsonStr;
    }

    @Override
    protected BasicResponse parseResponse(JSONObject json) {
        BasicResponse mBasicResponse;
        try {
            // If the nested constructor throws JSONException, the base class parser is used
            // instead, so callers may receive a plain BasicResponse rather than this subtype.
            mBasicResponse = new MyDeleteExtPlaylistAPI(json);
        } catch (JSONException e) {
            e.printStackTrace();
            mBasicResponse = super.parseResponse(json);
        }
        return mBasicResponse;
    }

    public static class MyDeleteExtPlaylistAPI extends BasicResponse {

        private String returnValue;

        public MyDeleteExtPlaylistAPI(JSONObject json) throws JSONException {
            super(json);
            // Stores the entire reply JSON as one string rather than a single field, so
            // getDelPlayListReturn returns everything the server sent.
            returnValue = json.toString();
        }

        public String getDelPlayListReturn() {
            return returnValue;
        }
    }

}

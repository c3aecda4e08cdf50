/*
 * Fetches the user's playlists for an app from the playlist service. The body is a flat JSON
 * object holding only the app id. The reply's Data array is turned, element by element, into
 * ExtPlayList objects held by the nested response type.
 */
package com.ixririo.mystorys.netapi;

import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.entity.ExtPlayList;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取除系统播单之外的用户播单集合URL
 * 
 * 
 */
public class GetExtPlaylistsAPI extends BBStoryServerAPI {

   
    private static final String RELATIVE_URL = "/Pelmedor.AMP.MVP.SV.PlaylistSV.svc/GetExtPlaylists";

    private String mAppId;

    public GetExtPlaylistsAPI(String appId) {
        super(RELATIVE_URL);
        this.mAppId = appId;
    }

    @Override
    protected String getRequestParams() {
        String jsonStr;
        try {
            JSONObject json = new JSONObject();
            json.put("appId", mAppId);
            jsonStr = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            jsonStr = super.getRequestParams();
        }
        return jsonStr;
    }


    public static class MyGetExtPlaylistsAPI extends BasicResponse {

        private List<ExtPlayList> playLists;

        public MyGetExtPlaylistsAPI(JSONObject json) throws JSONException {
            super(json);
            // getJSONArray throws when Data is missing or not an array, and parseResponse then
            // falls back to the base class parser; an empty array gives an empty list, not null.
            JSONArray list = json.getJSONArray("Data");
            playLists = new ArrayList<ExtPlayList>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject obj = list.getJSONObject(i);
                // Each element is turned back into a string and handed to GsonUtil, so the list
                // keeps the server's order, with one ExtPlayList per element.
                ExtPlayList play = GsonUtil.parseMessage(obj.toString(), ExtPlayList.class);
                playLists.add(play);
            }
        }

        /**
         * Returns the full list built in the constructor.
         */
        public List<ExtPlayList> getPlayListId() {
            return playLists;
        }
    }


    @Override
    protected BasicResponse parseResponse(JSONObject json) {
        BasicResponse mBasicResponse;
        try {
            mBasicResponse = new MyGetExtPlaylistsAPI(json);
        } catch (JSONException e) {
            e.printStackTrace();
            mBasicResponse = super.parseResponse(json);
        }
        return mBasicResponse;
    }
}

/*
 * Asks the playlist service to remove a set of stories from one playlist. The app id is read from
 * AppSystem when the body is built rather than passed in, and the body is a flat JSON object with
 * no arg wrapper.
 */
package com.ixririo.mystorys.netapi;

import com.jh.common.app.application.AppSystem;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeleteMyCustomListStoryAPI extends BBStoryServerAPI {

    private static final String RELATIVE_URL = "/Pelmedor.AMP.MVP.SV.PlaylistSV.svc/RemoveStory";
    private List<String> mStoryIds;
    private String mPlayListId;

    public DeleteMyCustomListStoryAPI(String playListId, List<String> storys) {
        super(RELATIVE_URL);
        this.mPlayListId = playListId;
        this.mStoryIds = storys;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected String getRequestParams() {
        JSONObject json = new JSONObject();
        try {
            json.put("appId", AppSystem.getInstance().getAppId());
            json.put("playlistId", mPlayListId);
            // The story id list becomes a JSON array; if a put fails, the exception is only
            // printed and the keys already added are still sent.
            json.put("storyIds", new JSONArray(mStoryIds));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}

/*
 * Fetches the stories of one user-defined playlist. The constructor fixes the relative path and
 * keeps the app and playlist ids. getRequestParams turns the ids into a flat JSON body, and
 * parseResponse wraps the reply in GetCustomPlayListResponse, which turns each element of the
 * "Data" array into a story entry. If building either the body or the response throws
 * JSONException, the base class's version is used instead.
 */
package com.ixririo.publiccomponent.netapi;

import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.entity.CategoryStoryResponseDTO;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户自定义列表api
 *
 * <Pelmedor.AMP.MVP.SV.PlaylistSV.svc/GetStories>
 *
 */
public class GetCustomPlayListAPI extends BBStoryServerAPI {
    private static final String GET_STORIES_PATH = "/Pelmedor.AMP.MVP.SV.PlaylistSV.svc/GetStories";
    private String mAppId;
    private String mPlaylistId;

    /**
     * 构造函数
     *
     * @param appId      应用
     * @param playlistId 列表
     */
    public GetCustomPlayListAPI(String appId, String playlistId) {
        super(GET_STORIES_PATH);
        mAppId = appId;
        mPlaylistId = playlistId;
    }

    @Override
    protected String getRequestParams() {
        // Unlike the StorySV requests with an "arg" wrapper, the body here is the bare object with
        // lowercase keys, e.g. {"appId":"a1","playlistId":"p9"}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", mAppId);
            jsonObject.put("playlistId", mPlaylistId);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.getRequestParams();
    }

    @Override
    protected BasicResponse parseResponse(JSONObject jsonObject) {
        try {
            BasicResponse response = new GetCustomPlayListResponse(jsonObject);
            return response;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.parseResponse(jsonObject);
    }

    public static class GetCustomPlayListResponse extends BasicResponse {
        private List<CategoryStoryResponseDTO> mediaList;

        public GetCustomPlayListResponse(JSONObject basicResponse) throws JSONException {
            super(basicResponse);
            // getJSONArray throws when "Data" is missing or not an array, which sends
            // parseResponse to its fallback.
            JSONArray jsonArray = basicResponse.getJSONArray("Data");
            mediaList = new ArrayList<CategoryStoryResponseDTO>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                CategoryStoryResponseDTO media = GsonUtil.parseMessage(object.toString(), CategoryStoryResponseDTO.class);
                // Elements that parse to null are dropped, so the list can be shorter than the
                // array.
                if (media != null) {
                    mediaList.add(media);
                }
            }
        }

        public List<CategoryStoryResponseDTO> getCustomPlayList() {
            return mediaList;
        }
    }
}

/*
 * Pages through the stories the user listened to recently. getRequestParams sends the app id, the
 * page size and the id of the last item already held, wrapped as {"arg":{...}}. parseResponse
 * builds GetRecentListenedResponse from the reply, and its "Data" array becomes a list of story
 * entries. A JSONException in either step falls back to the base class's handling.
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
 * 用户最近收听列表
 *
 */
public class GetRecentListenedAPI extends BBStoryServerAPI {
    private static final String RECENT_LISTENED_PATH = "/Pelmedor.AMP.MVP.SV.StorySV.svc/GetRecentListened";
    private String mAppId;
    private int mCount;
    private String mLastId;


    /**
     * {
     *     AppId : string,
     *     Count : number,
     *     LastId: string
     * }
     *
     * @param appId  应用
     * @param count  返回的条目数量
     * @param lastId 上次获取到的最后一条数据id
     */
    public GetRecentListenedAPI(String appId, int count, String lastId) {
        super(RECENT_LISTENED_PATH);
        mAppId = appId;
        mCount = count;
        mLastId = lastId;

    }

    @Override
    protected String getRequestParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AppId", mAppId);
            // Count is sent as a JSON number. With org.json, putting a null LastId removes the
            // key, so a first page with lastId null sends only AppId and Count.
            jsonObject.put("Count", mCount);
            jsonObject.put("LastId", mLastId);
            StringBuffer buffer = new StringBuffer();
            // Example: appId "a1", count 20 and lastId "s5" give a body such as
            // {"arg":{"AppId":"a1","Count":20,"LastId":"s5"}}.
            buffer.append("{\"arg\":").append(jsonObject.toString()).append("}");
            return buffer.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return super.getRequestParams();
    }

    @Override
    protected BasicResponse parseResponse(JSONObject jsonObject) {
        try {
            BasicResponse response = new GetRecentListenedResponse(jsonObject);
            return response;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.parseResponse(jsonObject);
    }

    public static class GetRecentListenedResponse extends BasicResponse {
        private List<CategoryStoryResponseDTO> recentListenedList;

        public GetRecentListenedResponse(JSONObject basicResponse) throws JSONException {
            super(basicResponse);
            JSONArray jsonArray = basicResponse.getJSONArray("Data");
            recentListenedList = new ArrayList<CategoryStoryResponseDTO>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                CategoryStoryResponseDTO listenedList = GsonUtil.parseMessage(obj.toString(), CategoryStoryResponseDTO.class);
                // Each parsed element is added as returned, with no null check, so a null parse
                // result stays in the list as a null entry.
                recentListenedList.add(listenedList);

            }
        }

        public List<CategoryStoryResponseDTO> getRecentListenedList() {
            return recentListenedList;
        }
    }
}

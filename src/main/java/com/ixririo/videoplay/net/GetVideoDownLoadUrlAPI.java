/*
 * Requests download addresses for a batch of stories at one bitrate, and turns the reply into a
 * list of VideoDownloadDTO. The base BBStoryServerAPI gets a fixed service path. getRequestParams
 * wraps AppId, StoryIdList and VideoBitrateType in an arg object, and parseResponse builds
 * GetVideoDownLoadUrlResponse from the reply JSON. When the reply lacks a Data array,
 * parseResponse falls back to the base class's plain response.
 */
package com.ixririo.videoplay.net;

import com.jh.common.app.application.AppSystem;
import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.ixririo.videoplay.entity.VideoDownloadDTO;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetVideoDownLoadUrlAPI extends BBStoryServerAPI {

    private static final String GET_VIDEO_DOWNLOAD_URL = "/Pelmedor.AMP.MVP.SV.VideoSV.svc/GetVideoDownLoadUrl";

    /**
     * Defaults to the running app's id; only the three-argument constructor replaces it.
     */
    private String mAppId = AppSystem.getInstance().getAppId();
    private final String[] mStoryIdList;
    private final int mVideoBitrateType;

    public GetVideoDownLoadUrlAPI(String appId, String[] storyIdList, int videoBitrateType) {
        super(GET_VIDEO_DOWNLOAD_URL);
        this.mAppId = appId;
        this.mStoryIdList = storyIdList;
        this.mVideoBitrateType = videoBitrateType;
    }

    public GetVideoDownLoadUrlAPI(String[] storyIdList, int videoBitrateType) {
        super(GET_VIDEO_DOWNLOAD_URL);
        this.mStoryIdList = storyIdList;
        this.mVideoBitrateType = videoBitrateType;
    }

    @Override
    protected String getRequestParams() {
        StringBuffer sb = new StringBuffer();
        JSONObject jb = new JSONObject();
        try {
            jb.put("AppId", mAppId);
            JSONArray jsonArray = new JSONArray();
            // Story ids are copied in order; an empty array gives an empty StoryIdList. For ids a
            // and b at bitrate 1, the body is
            // {"arg":{"AppId":…,"StoryIdList":["a","b"],"VideoBitrateType":1}}.
            for (int i = 0; i < mStoryIdList.length; i++) {
                jsonArray.put(mStoryIdList[i]);
            }
            jb.put("StoryIdList", jsonArray);
            jb.put("VideoBitrateType", mVideoBitrateType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sb.append("{\"arg\":")
                .append(jb.toString())
                .append("}");
        return sb.toString();
    }

    @Override
    protected BasicResponse parseResponse(JSONObject json) {
        BasicResponse response;
        try {
            response = new GetVideoDownLoadUrlResponse(json);
        } catch (JSONException e) {
            e.printStackTrace();
            response = super.parseResponse(json);
        }
        return response;
    }

    /**
     * 视频下载地址列表
     */
    public static class GetVideoDownLoadUrlResponse extends BasicResponse {

        private List<VideoDownloadDTO> mList;

        public GetVideoDownLoadUrlResponse(JSONObject json) throws JSONException {
            super(json);
            // With a null json, mList stays null rather than empty.
            if (json != null) {
                mList = new ArrayList<VideoDownloadDTO>();
                JSONArray dataArray = json.getJSONArray("Data");
                for (int i = 0; i < dataArray.length(); i++) {
                    String objJson = dataArray.getJSONObject(i).toString();
                    VideoDownloadDTO videoInfoBean = GsonUtil.parseMessage(objJson,
                            VideoDownloadDTO.class);
                    // Entries that the parser returns as null are dropped, so the list can be
                    // shorter than the Data array.
                    if (videoInfoBean != null) {
                        mList.add(videoInfoBean);
                    }
                }
            }
        }

        public List<VideoDownloadDTO> getList() {
            return mList;
        }

    }
}

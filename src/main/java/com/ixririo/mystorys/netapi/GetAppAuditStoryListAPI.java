/*
 * Requests a page of an app's audit stories from the user service. There are three constructors:
 * one for the app id alone, one adding lastId, and one also adding count. The body is wrapped in
 * an arg object. The reply's Data object is parsed with GsonUtil into an AuditStoryListsDTO held
 * by the nested response type.
 */
package com.ixririo.mystorys.netapi;

import android.text.TextUtils;

import com.jh.util.GsonUtil;
import com.ixririo.mystorys.entity.AuditStoryListsDTO;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取APP下所有审核未通过的故事集合
 */
public class GetAppAuditStoryListAPI extends BBStoryServerAPI {

    private static final String AUDITSTORY_URL = "/Pelmedor.AMP.MVP.SV.UserSV.svc/GetAppAuditStoryList";
    private String mAppId;
    private String mLastId;
    private int mCount;

    /**
     * Leaves mLastId null and mCount 0, so the body carries only AppId and a Count of 0.
     */
    public GetAppAuditStoryListAPI(String appId) {
        super(AUDITSTORY_URL);
        this.mAppId = appId;
    }

    public GetAppAuditStoryListAPI(String appId, String lastId) {
        super(AUDITSTORY_URL);
        this.mAppId = appId;
        this.mLastId = lastId;
    }

    public GetAppAuditStoryListAPI(String appId, String lastId, int Count) {
        super(AUDITSTORY_URL);
        this.mAppId = appId;
        this.mLastId = lastId;
        this.mCount = Count;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected String getRequestParams() {
        JSONObject json = new JSONObject();
        String jsonStr;
        try {
            json.put("AppId", mAppId);
            // LastId is left out when it is null or empty, while Count is always sent, as 0 unless
            // the three-argument constructor set it.
            if (!TextUtils.isEmpty(mLastId)) {
                json.put("LastId", mLastId);
            }
            json.put("Count", mCount);

            StringBuffer sb = new StringBuffer();
            sb.append("{\"arg\":");
            sb.append(json.toString());
            sb.append("}");
            jsonStr = sb.toString();

        } catch (Exception e) {
            e.printStackTrace();
            jsonStr = super.getRequestParams();
        }
        return jsonStr;
    }

    public static class GetAppAuditStoryListResponse extends BasicResponse {
        private AuditStoryListsDTO dto;

        public AuditStoryListsDTO getDto() {
            return dto;
        }

        public GetAppAuditStoryListResponse(JSONObject json)
                throws JSONException {
            super(json);
            // Throws JSONException when Data is missing or not an object, and parseResponse
            // catches that.
            dto = GsonUtil.parseMessage(json.getJSONObject("Data").toString(),
                    AuditStoryListsDTO.class);
        }
    }

    @Override
    protected BasicResponse parseResponse(JSONObject json) {
        // On JSONException the error is printed and null is returned rather than a base response,
        // so callers must check for null.
        GetAppAuditStoryListResponse response = null;
        try {
            response = new GetAppAuditStoryListResponse(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }
}

/*
 * Parses the common IsSuccess, Message and Code fields of a service JSON reply into final fields,
 * and subclasses such as CreateCommentResponse read their extra data after this constructor. Each
 * key is optional: a missing IsSuccess yields false, and a missing Message or Code yields null. An
 * IsSuccess value that cannot be read as a boolean throws JSONException.
 */
package com.pelmedor.mvpPublicComponentInterface.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Title: 故事库基本的响应
 */
public class BasicResponse {
    public static final int SUCCESS = 0;

    public static final int FAIL = 1;

    public static final int TOKEN_EXPIRED = 17;

    public static interface APIFinishCallback {
        public void onRemoteApiFinish(BasicResponse response, String remoteCallClass);
    }

    /**
     * {
     * "IsSuccess": true,
     * "Message": "成功，return error抛出异常",
     * "Code": "1A2B"
     * }
     */
    private final boolean status;
    private final String msg;
    private final String code;

    public BasicResponse(JSONObject json) throws JSONException {
        String tagStatus = "IsSuccess";
        String tagMsg = "Message";
        String tagCode = "Code";

        if (json.has(tagStatus)) {
            status = json.getBoolean(tagStatus);
        } else {
            status = false;
        }
        if (json.has(tagMsg)) {
            msg = json.getString(tagMsg);
        } else {
            msg = null;
        }
        if (json.has(tagCode)) {
            code = json.getString(tagCode);
        } else {
            code = null;
        }
    }

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Produces, for example, status = true,msg = null,code = 1A2B for a reply that has no
        // Message.
        sb.append("status = " + status).append(",");
        sb.append("msg = " + msg).append(",");
        sb.append("code = " + code);

        return sb.toString();
    }

}

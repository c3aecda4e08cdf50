/*
 * Reads the base status fields first and then the new comment's id from Data. Unlike the base
 * fields, a missing Data key throws JSONException.
 */
package com.pelmedor.mvpPublicComponentInterface.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 故事库-评论-创建评论服务响应
 */
public class CreateCommentResponse extends BasicResponse {

    /**
     * <code>{ "IsSuccess": true, "Message": "成功", "Code": "1A2B"， “Data":””}<code/>
     */
    private String commentId;

    public CreateCommentResponse(JSONObject json) throws JSONException {
        super(json);

        commentId = json.getString("Data");
    }

    public String getCommentId() {
        return commentId;
    }

}

/*
 * Requests one page of a user's comments from the comment service and turns the reply into a list
 * of UserComment objects. The constructor stores every request value. getRequestParams writes them
 * as a flat JSON body, and parseResponse wraps the server JSON in MyGetUserCommentListAPI. When
 * JSON handling throws, both overrides fall back to the base class's own result, so a body and a
 * response object are still returned.
 */
package com.ixririo.publiccomponent.comment.net;

import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.comment.entity.UserComment;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUserCommentListAPI extends BBStoryServerAPI {
    /**
     * A relative path that starts with a slash and names no host, unlike the full address built in
     * NewReportStoryAPI.
     */
    private static final String USER_COMMENT_LIST_PATH = "/Pelmedor.AMP.MVP.SV.CommentSV.svc/GetUserCommentList";

    private String mAppId;
    private String mUserId;//userId
    private int mCommentCount;//获取评论数
    private String mLastId;//最后一条Comment的Id
    private boolean mIsWithReply;
    private int mReplyCount;//获取回复数

    /**
     * @param appId appId
     * @param userId userId
     * @param commentCount 获取评论数
     * @param lastId 最后一条Comment的Id
     * @param isWithReply is With Reply boolean
     * @param replyCount 获取回复数
     */
    public GetUserCommentListAPI(String appId, String userId, int commentCount, String lastId, boolean isWithReply, int replyCount) {
        super(USER_COMMENT_LIST_PATH);
        mAppId = appId;
        mUserId = userId;
        mCommentCount = commentCount;
        mLastId = lastId;
        mIsWithReply = isWithReply;
        mReplyCount = replyCount;
    }

    @Override
    protected String getRequestParams() {
        String postParams;
        // The body is a single flat object with six keys and no wrapper key around it.
        JSONObject request = new JSONObject();
        try {
            request.put("AppId", mAppId);
            request.put("UserId", mUserId);
            request.put("CommentCount", mCommentCount);
            // org.json's put removes a key whose value is null, so a null lastId leaves LastId out
            // of the body entirely.
            request.put("LastId", mLastId);
            request.put("IsWithReply", mIsWithReply);
            request.put("ReplyCount", mReplyCount);
            postParams = request.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // If building the JSON throws, the body comes from the base class instead of these
            // values.
            postParams= super.getRequestParams();
        }


        return postParams;
    }

    @Override
    protected BasicResponse parseResponse(JSONObject response) {
        BasicResponse commentListAPI;
        try {
            // Any JSONException from the typed parse, such as a missing or non-array Data field,
            // falls back to the plain base response. Callers must check the runtime type before
            // calling getUserCommentList.
            commentListAPI = new MyGetUserCommentListAPI(response);
        } catch (JSONException e) {
            e.printStackTrace();
            commentListAPI = super.parseResponse(response);
        }
        return commentListAPI;
    }

    public static class MyGetUserCommentListAPI extends BasicResponse {
        private List<UserComment> userCommentList;

        public MyGetUserCommentListAPI(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            // getJSONArray throws when Data is absent or is not an array, which aborts this
            // constructor. An empty array gives an empty list, not null.
            JSONArray dataArray= jsonObject.getJSONArray("Data");
            userCommentList = new ArrayList<UserComment>();
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject arrayJSONObject = dataArray.getJSONObject(i);
                // Each element is turned back into text and parsed by GsonUtil into a UserComment,
                // so the list keeps the server's order.
                UserComment usetComment = GsonUtil.parseMessage(arrayJSONObject.toString(), UserComment.class);
                userCommentList.add(usetComment);
            }

        }

        public List<UserComment> getUserCommentList() {
            return userCommentList;
        }
    }
}

/*
 * Loads a story's comments, optionally with replies, either as a fresh first page or as a further
 * page after a known comment. getDataType, set at construction, decides whether the paging fields
 * go into the body, and the body is wrapped under "arg". parseResponse turns the reply's "Data"
 * array into a list of StoryComment through GetStoryCommentListResponse, falling back to the base
 * class on JSONException.
 */
package com.ixririo.publiccomponent.netapi;

import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;
import com.pelmedor.mvpPublicComponentInterface.model.StoryComment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论列表
 *
 */
public class GetStoryCommentListAPI extends BBStoryServerAPI {
    private static final String GET_STORY_COMMENT_PATH = "/Pelmedor.AMP.MVP.SV.CommentSV.svc/GetStoryCommentList";

    private String mAppId;
    private String mStoryId;
    private int mCommentCount;
    private String mLastId;
    private boolean mIsFresh;
    private boolean mIsWithReply;
    private int mReplyCount;
    private int getDataType;// 0：刷新 1：加载更多

    public GetStoryCommentListAPI(int getDataType, String appId, String storyId, int commentCount, String lastId, boolean isFresh,
                                  boolean isWithReply, int replyCount) {
        super(GET_STORY_COMMENT_PATH);
        this.getDataType = getDataType;
        mAppId = appId;
        mStoryId = storyId;
        mCommentCount = commentCount;
        mLastId = lastId;
        mIsFresh = isFresh;
        mIsWithReply = isWithReply;
        mReplyCount = replyCount;
    }

    @Override
    protected String getRequestParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AppId", mAppId);
            jsonObject.put("StoryId", mStoryId);
            jsonObject.put("CommentCount", mCommentCount);
            // 刷新不用传下面值
            if (this.getDataType != 0) {
                jsonObject.put("LastId", mLastId);
                jsonObject.put("IsFresh", mIsFresh);
            }
            // Reply fields are sent in both modes, and ReplyCount is sent even when IsWithReply is
            // false.
            jsonObject.put("IsWithReply", mIsWithReply);
            jsonObject.put("ReplyCount", mReplyCount);
            StringBuffer buffer = new StringBuffer();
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
            return new GetStoryCommentListResponse(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.parseResponse(jsonObject);
    }

    public static class GetStoryCommentListResponse extends BasicResponse {
        private List<StoryComment> comments;

        public GetStoryCommentListResponse(JSONObject basicResponse) throws JSONException {
            super(basicResponse);
            JSONArray jsonArray = basicResponse.getJSONArray("Data");
            comments = new ArrayList<StoryComment>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                StoryComment storyComment = GsonUtil.parseMessage(obj.toString(), StoryComment.class);
                // Each parsed comment is added without a null check, so a null parse result
                // becomes a null entry in the list.
                comments.add(storyComment);
            }
        }

        public List<StoryComment> getStoryCommentList() {
            return comments;
        }
    }
}

package com.ixririo.publiccomponent.comment.entity;

import com.pelmedor.mvpPublicComponentInterface.model.CommentReply;

import java.util.List;

/**
 * One comment that a user made on a story, with its replies; the field names are the server's JSON
 * keys.
 */
public class UserComment {
    private String StoryId;
    private String StoryName;
    private String CommentId;
    private String CommentContent;
    private String CommentTime;
    private int ReplyCount;
    private List<CommentReply> ReplyList;

    public String getStoryId() {
        return StoryId;
    }

    public String getStoryName() {
        return StoryName;
    }

    public String getCommentId() {
        return CommentId;
    }

    public String getCommentContent() {
        return CommentContent;
    }

    public String getCommentTime() {
        return CommentTime;
    }

    public int getReplyCount() {
        return ReplyCount;
    }

    public List<CommentReply> getReplyList() {
        return ReplyList;
    }
}

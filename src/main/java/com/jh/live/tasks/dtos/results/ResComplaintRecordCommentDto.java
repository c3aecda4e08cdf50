package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;
import java.util.List;

/**
 * The main comment that a complaint was made about.
 */
public class ResComplaintRecordCommentDto extends BaseDto {
    private String userName;
    private String userIcon;
    private String commentDate;
    private float avgScoreNum;
    private String content;
    private String commentTags;
    private List<String> images;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public float getAvgScoreNum() {
        return avgScoreNum;
    }

    public void setAvgScoreNum(float avgScoreNum) {
        this.avgScoreNum = avgScoreNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommentTags() {
        return commentTags;
    }

    public void setCommentTags(String commentTags) {
        this.commentTags = commentTags;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}

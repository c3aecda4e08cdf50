/*
 * Builds a request to review a story or change its recommendation, pairing the story id with an
 * action code and an app id. The two-argument constructor reads the app id from AppSystem's
 * singleton, while the three-argument one takes it as given.
 */
package com.ixririo.publiccomponent.entity;

import com.jh.common.app.application.AppSystem;

/**
 * 审核或者设置推荐请求DTO
 */
public class StoryReviewDTO {

    private String StoryId;
    /**
     * 1-审批通过；
     * -1：审批不通过；
     * 2-推荐；
     * -2：取消推荐
     */
    private int Type;

    public StoryReviewDTO(String storyId, int type) {
        this(storyId, type, AppSystem.getInstance().getAppId());

    }

    /**
     * 指定APPID
     * @param storyId
     * @param type
     * @param appId
     */
    public StoryReviewDTO(String storyId, int type,String appId) {
        StoryId = storyId;
        Type = type;
        AppId = appId;

    }

    private String AppId;


    public String getStoryId() {
        return StoryId;
    }

    public void setStoryId(String storyId) {
        StoryId = storyId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    /**
     * Leaves every field unset, so AppId stays null rather than being read from AppSystem.
     */
    public StoryReviewDTO() {
    }
}

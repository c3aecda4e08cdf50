package com.ixririo.publiccomponent.usermanage;

public class UserInfo {
    private boolean mMVPCreateMediaPermission;
    private boolean isAllowAddStoryByOther;
    private String categoryIdForOtherAddStory;
    private String categoryNameForOtherAddStory;
    private String mNickName;

    public boolean ismMVPCreateMediaPermission() {
        return mMVPCreateMediaPermission;
    }

    public boolean isIsAllowAddStoryByOther() {
        return isAllowAddStoryByOther;
    }

    public String getCategoryIdForOtherAddStory() {
        return categoryIdForOtherAddStory;
    }

    public String getCategoryNameForOtherAddStory() {
        return categoryNameForOtherAddStory;
    }

    public String getmNickName() {
        return mNickName;
    }
}

package com.ixririo.publiccomponent.usermanage;

/**
 * The current user as the MVP component sees him: who he is (id, nick name, head picture) and what
 * the app lets him do with stories (business info from the server).
 */
public class UserInfo {
    String mID;
    String mNickName;
    String mHeadPicUrl;
    String mOwnerId;
    boolean mMVPCreateMediaPermission;
    boolean isAllowAddStoryByOther;
    String categoryIdForOtherAddStory = "";
    String categoryNameForOtherAddStory = "";

    public String getmID() {
        return mID;
    }

    public String getmNickName() {
        return mNickName;
    }

    public String getmHeadPicUrl() {
        return mHeadPicUrl;
    }

    /** The organisation that owns what the user records. */
    public String getmOwnerId() {
        return mOwnerId;
    }

    /** Whether the user may create media himself. */
    public boolean ismMVPCreateMediaPermission() {
        return mMVPCreateMediaPermission;
    }

    /** Whether users without create permission may add stories to categoryIdForOtherAddStory. */
    public boolean isIsAllowAddStoryByOther() {
        return isAllowAddStoryByOther;
    }

    public String getCategoryIdForOtherAddStory() {
        return categoryIdForOtherAddStory;
    }

    public String getCategoryNameForOtherAddStory() {
        return categoryNameForOtherAddStory;
    }
}

package com.pelmedor.self.net.parem;

/**
 * Asks for one inspection item.
 */
public class PatrolCheckItemParam {
    private String AppId;
    private String OptionId;
    private String UserId;

    public PatrolCheckItemParam() {
    }

    public PatrolCheckItemParam(String appId, String optionId, String userId) {
        this.AppId = appId;
        this.OptionId = optionId;
        this.UserId = userId;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getOptionId() {
        return OptionId;
    }

    public void setOptionId(String optionId) {
        OptionId = optionId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}

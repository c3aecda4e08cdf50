package com.jh.qgpgoodscomponentnew.dto;

/**
 * The answer to whether the user is a member of the app, posted as the event that the check was answered
 * (success false when it failed).
 */
public class QGPUserMemberInfo {
    private transient boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}

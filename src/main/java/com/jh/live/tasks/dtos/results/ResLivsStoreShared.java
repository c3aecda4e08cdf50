/*
 * Holds a share response: a code, a success flag, a message, and the share text and URL as plain
 * strings with direct accessors.
 */
package com.jh.live.tasks.dtos.results;

public class ResLivsStoreShared {
    private String Code;
    private boolean IsSuccess;
    private String Message;
    private String shareContent;
    /**
     * The URL is stored as given, with no format check or encoding.
     */
    private String shareUrl;

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCode() {
        return Code;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public boolean getIsSuccess() {
        // Success is read through getIsSuccess, matching the report and detail DTOs.
        return IsSuccess;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return Message;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}

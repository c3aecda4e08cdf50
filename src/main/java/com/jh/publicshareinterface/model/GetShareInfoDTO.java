/*
 * Holds one server reply about share content: a success flag and message, plus the text, title,
 * source name, target address and icons a share uses. Each field has a plain getter and setter,
 * except that the target address getter rewrites the stored value on every read rather than when
 * it is set.
 */
package com.jh.publicshareinterface.model;

/**服务端返回的信息
 */

public class GetShareInfoDTO {

    private boolean IsSuccess;
    private String Message;
    private String ShareContent;//分享文化和描述共同拼接成
    private String ShareTopic;//分享的上级标题
    private String ShareDesc;//分享分享描述
    private String ShareMessSrc;//分享来源名称
    private String ShareGotoUrl;//分享内容的url
    private String Icon;//图标
    private String StraightIcon;//直接分享的图标
    
    public boolean isIsSuccess() {
        return IsSuccess;
    }
    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }
    public String getMessage() {
        return Message;
    }
    public void setMessage(String message) {
        Message = message;
    }
    
    public String getShareContent() {
        return ShareContent;
    }
    public void setShareContent(String shareContent) {
        ShareContent = shareContent;
    }
    public String getShareTopic() {
        return ShareTopic;
    }
    public void setShareTopic(String shareTopic) {
        ShareTopic = shareTopic;
    }
    public String getShareDesc() {
        return ShareDesc;
    }
    public void setShareDesc(String shareDesc) {
        ShareDesc = shareDesc;
    }
    public String getShareMessSrc() {
        return ShareMessSrc;
    }
    public void setShareMessSrc(String shareMessSrc) {
        ShareMessSrc = shareMessSrc;
    }
	/**
	 * 返回分享地址，其中的 "devbac" 替换为 "bac"
	 */
	public String getShareGotoUrl() {
	    // Null passes through unchanged. replaceAll takes a regular expression, but "devbac" has
	    // no special characters, so it matches literally and every occurrence is replaced:
	    // "devbac/x/devbac" becomes "bac/x/bac". The field keeps the original, so a value set and
	    // then read back may differ.
	    if(ShareGotoUrl!=null){
	        return ShareGotoUrl.replaceAll("devbac", "bac");
	    }
		return ShareGotoUrl;
	}
	public void setShareGotoUrl(String shareGotoUrl) {
		ShareGotoUrl = shareGotoUrl;
	}
	public String getIcon() {
		return Icon;
	}
	public void setIcon(String icon) {
		Icon = icon;
	}
    public String getStraightIcon() {
        return StraightIcon;
    }
    public void setStraightIcon(String straightIcon) {
        StraightIcon = straightIcon;
    }

}

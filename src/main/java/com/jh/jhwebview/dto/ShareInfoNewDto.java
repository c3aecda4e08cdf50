/*
 * Data holder for a share request: link, text content, title, image URL and a numeric share type.
 * Those five values are set together through the only constructor. The remaining fields are filled
 * through setters: message, action name, source type, square share URL, app id, origin id, path,
 * share uid and share user id. Some fields are capitalized (ShareUrl, Title, ImageUrl, ShareType)
 * and the rest are camelCase. Any mapping that works by field name depends on exactly these
 * spellings.
 */
package com.jh.jhwebview.dto;

public class ShareInfoNewDto {

    /**
     * ShareUrl : string
     * Content : string
     * Title : string
     * ImageUrl : string
     * ShareType : 0
     * ShareSquareUrl : string
     */

    private String ShareUrl;
    /**
     * This field is lowercase, while the neighbouring share fields are capitalized.
     */
    private String content;
    private String Title;
    private String ImageUrl;
    /**
     * Share type is a primitive int, so it is 0 unless the constructor or setShareType assigns it.
     */
    private int ShareType;
    private String message;
    private String actionName;
    /**
     * Source type is also a primitive int and defaults to 0 when it is never set.
     */
    private int sourceType;
    private String shareSquareUrl;
    private String appId;
    private String originId;
    private String path;
    private String shareUid;
    private String shareUserId;


    /**
     *
     * @param shareUrl 链接
     * @param shareContent 内容
     * @param shareTitle 标题
     * @param imgUrl 图片地址
     * @param shareType 分享类型
     */
    public ShareInfoNewDto(String shareUrl, String shareContent, String shareTitle, String imgUrl, int shareType) {
        // The constructor assigns only these five fields. The other string fields stay null until
        // their setters are called.
        ShareUrl = shareUrl;
        content = shareContent;
        Title = shareTitle;
        ImageUrl = imgUrl;
        ShareType = shareType;
    }

    public String getShareSquareUrl() {
        return shareSquareUrl;
    }

    public void setShareSquareUrl(String shareSquareUrl) {
        this.shareSquareUrl = shareSquareUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getShareType() {
        return ShareType;
    }

    public void setShareType(int shareType) {
        ShareType = shareType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getShareUid() {
        return shareUid;
    }

    public void setShareUid(String shareUid) {
        this.shareUid = shareUid;
    }

    public String getShareUserId() {
        return shareUserId;
    }

    public void setShareUserId(String shareUserId) {
        this.shareUserId = shareUserId;
    }
}

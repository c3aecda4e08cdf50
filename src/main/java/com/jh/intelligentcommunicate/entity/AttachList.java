/*
 * Plain data holder for one attachment: its link, display name, cover link, type and sort key.
 * Each is a String read and written through a getter and setter pair, with no checks or
 * conversion.
 */
package com.jh.intelligentcommunicate.entity;

public class AttachList {
    /**
     *  附件链接
     */
    private String attachLink;

    /**
     *  附件名称
     */
    private String attachName;

    /**
     *  封面链接
     */
    private String attachCover;

    /**
     *  附件类型
     */
    private String attachType;

    /**
     *  附件排序
     */
    private String attachSort;

    public void setAttachLink(String attachLink) {
        this.attachLink = attachLink;
    }

    public String getAttachLink() {
        return attachLink;
    }

    public void setAttachName(String attachName) {
        this.attachName = attachName;
    }

    public String getAttachName() {
        return attachName;
    }

    public void setAttachCover(String attachCover) {
        this.attachCover = attachCover;
    }

    public String getAttachCover() {
        return attachCover;
    }

    public void setAttachType(String attachType) {
        this.attachType = attachType;
    }

    public String getAttachType() {
        return attachType;
    }

    /**
     * The sort value is held as a String, not a number, so code that orders attachments by it must
     * parse it or compare it as text.
     */
    public void setAttachSort(String attachSort) {
        this.attachSort = attachSort;
    }

    public String getAttachSort() {
        return attachSort;
    }
}

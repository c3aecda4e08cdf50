/*
 * Holds one guide entry for an inspection option: text, picture name, ids, local and network image
 * paths, an upload state and a checked flag. Most string fields start as empty strings, so reads
 * need no null check until a setter or the full constructor passes null; Order alone starts null.
 */
package com.jh.precisecontrolinterface.model;

/**
 * 选项知识点指导
 */
public class OptionGuide
{

    private static final long serialVersionUID = 1L;

    /**
     * The setter stores any int; values outside 0 to 2 are not rejected.
     */
    private int uploadStatus = 0;//0待上传 1:上传中 2：上传完成

    private String Id       = "";           // 图片ID

    private String      Text     = "";           // 内容
    private String          AppId    = "";
    private String      Picture  = "";           // 图片名称
    private String      Order;                   // 顺序号
    private String InspectOptionId = "";  //巡检项ID
    /**
     * localImgPath and netImgPath are independent; setting one leaves the other unchanged.
     */
    private String localImgPath = ""; //本地路径
    private String netImgPath = ""; //网络路径

    private boolean isChecked = false;    // 是否选中，用于提示上传的图片是否选中

    /**
     * Leaves every default in place: empty strings, Order null, uploadStatus 0, isChecked false.
     */
    public OptionGuide() {
    }

    /**
     * Sets every field except uploadStatus and isChecked, which keep 0 and false; a null argument
     * replaces the empty-string default with null.
     */
    public OptionGuide(String id, String text, String appId, String picture, String order, String inspectOptionId, String localImgPath, String netImgPath
                       ) {
        Id = id;
        Text = text;
        AppId = appId;
        Picture = picture;
        Order = order;
        InspectOptionId = inspectOptionId;
        this.localImgPath = localImgPath;
        this.netImgPath = netImgPath;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getId()
    {
        return Id;
    }

    public void setId(final String id)
    {
        Id = id;
    }

    public String getText()
    {
        return Text;
    }

    public void setText(final String text)
    {
        Text = text;
    }

    public String getAppId()
    {
        return AppId;
    }

    public void setAppId(final String appId)
    {
        AppId = appId;
    }

    public String getPicture()
    {
        return Picture;
    }

    public void setPicture(final String picture)
    {
        Picture = picture;
    }

    public String getOrder()
    {
        return Order;
    }

    public void setOrder(final String order)
    {
        Order = order;
    }

    public String getInspectOptionId() {
        return InspectOptionId;
    }

    public void setInspectOptionId(String inspectOptionId) {
        InspectOptionId = inspectOptionId;
    }

    public String getLocalImgPath() {
        return localImgPath;
    }

    public void setLocalImgPath(String localImgPath) {
        this.localImgPath = localImgPath;
    }

    public String getNetImgPath() {
        return netImgPath;
    }

    public void setNetImgPath(String netImgPath) {
        this.netImgPath = netImgPath;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}

/*
 * Holds one carousel item: image URL, link, title, ad flag and business fields. It is passed from
 * data sources to page binders and click events, and has no logic beyond getters and setters.
 */
package com.jh.turnviewinterface.domain;

public class TurnViewsDTO {

  private String ImageUrl;
  private String LinkUrl;
  private String BizJsonStr;
  private String Title;
  /**
   * Defaults to false, so page binders that unbox getIsAD get a value even when the source never
   * sets the flag.
   */
  private Boolean isAD = false;
  private String partId;
  /**
   * An untyped payload, so callers must know what they stored in order to cast it back.
   */
  private Object BizObject;
  private String partName;
  private int TurnViewType;

  private int BizType;

  public String getPartName() {
    return partName;
  }

  public void setPartName(String partName) {
    this.partName = partName;
  }

  public String getBizJsonStr() {
    return BizJsonStr;
  }

  public void setBizJsonStr(String bizJsonStr) {
    BizJsonStr = bizJsonStr;
  }

  public int getBizType() {
    return BizType;
  }

  public void setBizType(int bizType) {
    BizType = bizType;
  }

  public String getImageUrl() {
    return ImageUrl;
  }

  public void setImageUrl(String imageUrl) {
    ImageUrl = imageUrl;
  }

  public String getLinkUrl() {
    return LinkUrl;
  }

  public void setLinkUrl(String linkUrl) {
    LinkUrl = linkUrl;
  }

  public String getTitle() {
    return Title;
  }

  public void setTitle(String title) {
    Title = title;
  }

  public Boolean getIsAD() {
    return isAD;
  }

  public void setIsAD(Boolean isAD) {
    this.isAD = isAD;
  }

  public String getPartId() {
    return partId;
  }

  public void setPartId(String partId) {
    this.partId = partId;
  }

  public Object getBizObject() {
    return BizObject;
  }

  public void setBizObject(Object bizObject) {
    BizObject = bizObject;
  }

  public int getTurnViewType() {
    return TurnViewType;
  }

  public void setTurnViewType(int turnViewType) {
    TurnViewType = turnViewType;
  }
}

/*
 * Serializable data holder for one part entry, carrying its display name, style, colours, icon and
 * image, link URL, counters, two ordering ints, several flags and a nested list of PartDTO
 * children, all exposed through plain getters and setters. Identity rests on PartId alone: equals
 * and hashCode both read only that field, so hash-based collections and List.contains or remove
 * treat two entries with the same PartId as one, whatever their other fields hold. No setter
 * validates its input, and partsDtos is stored and returned as the same list reference the caller
 * passed in.
 */
package com.jh.templateinterface.model;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 圈的部件实体
 *
 */

public class SideiItemDto implements Serializable {

    /**
     * Fixed serial version so that objects serialized earlier keep deserializing; changing it
     * makes those streams fail to load.
     */
    private static final long serialVersionUID = 5354204516482231053L;

    //部件ID
    private String PartId;

    /**
     * 部件显示名称
     */
    private String PartName;

    /**
     * 组件名字
     */
    private String componentName;

    /**
     * 部件样式（标志）
     */
    private int PartStyle;

    /**
     * 排序索引
     */
    private int OrderStatus;

    /**
     * 未读消息个数
     */
    private int noReadCount;

    private int homeCount;

    private String BgColor;

    private String Icon;

    private String Image;

    private String WordColor;

    /**
     * Starts out false; because the accessors are named isUpToDate and setUpToDate, bean-style
     * tools see this as the property upToDate.
     */
    private boolean isUpToDate = false;

    //部件跳转URL
    private String LinkUrl;

    /**
     * Kept apart from OrderStatus; nothing in this class relates or compares the two values.
     */
    private int Order;

    private boolean isMandatory;// 是否是强制的

    public String getAssociationId() {
        return associationId;
    }

    public void setAssociationId(String associationId) {
        this.associationId = associationId;
    }

    /**
     * Declared below its accessors; field order has no effect on behaviour or serialization here.
     */
    private String associationId;

    public String getSquareName() {
        return squareName;
    }

    public void setSquareName(String squareName) {
        this.squareName = squareName;
    }

    private String squareName;


    public String getSquareId() {
        return squareId;
    }

    public void setSquareId(String squareId) {
        this.squareId = squareId;
    }

    private String squareId;

    private int flag;
    private String AuthorityGroup;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getAuthorityGroup() {
        return AuthorityGroup;
    }

    public void setAuthorityGroup(String authorityGroup) {
        AuthorityGroup = authorityGroup;
    }

    public int getHomeCount() {
        return homeCount;
    }

    public void setHomeCount(int homeCount) {
        this.homeCount = homeCount;
    }

    public int getPartStyle() {
        return PartStyle;
    }

    public void setPartStyle(int partStyle) {
        PartStyle = partStyle;
    }

    public String getPartId() {
        return PartId;
    }

    public void setPartId(String partId) {
        PartId = partId;
    }

    public String getPartName() {
        return PartName;
    }

    public void setPartName(String partName) {
        PartName = partName;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public int getOrder() {
        return Order;
    }

    public void setOrder(int order) {
        Order = order;
    }

    public String getBgColor() {
        return BgColor;
    }

    public void setBgColor(String bgColor) {
        BgColor = bgColor;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getWordColor() {
        return WordColor;
    }

    public void setWordColor(String wordColor) {
        WordColor = wordColor;
    }

    public int getNoReadCount() {
        return noReadCount;
    }

    public void setNoReadCount(int noReadCount) {
        this.noReadCount = noReadCount;
    }

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public boolean isUpToDate() {
        return isUpToDate;
    }

    public void setUpToDate(boolean isUpToDate) {
        this.isUpToDate = isUpToDate;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    /**
     * The accessor is named isIsContributor, so bean-style tools see this as the property
     * isContributor.
     */
    public boolean isIsContributor() {
        return IsContributor;
    }

    public void setIsContributor(boolean isContributor) {
        IsContributor = isContributor;
    }

    private boolean IsContributor;//表示该圈是否存在投稿

    private List<PartDTO> partsDtos;  //子部件列表

    public List<PartDTO> getPartsDtos() {
        return partsDtos;
    }

    /**
     * Keeps the given list itself, so later changes the caller makes to that list show through
     * getPartsDtos.
     */
    public void setPartsDtos(List<PartDTO> partsDtos) {
        this.partsDtos = partsDtos;
    }

    @Override
    public boolean equals(Object o) {
        // Two SideiItemDto instances are equal when their PartId values are equal; every other
        // field is ignored. A null PartId equals only another null PartId.
        // hashCode is derived from PartId as well, so equal instances share a hash bucket.
        if (o instanceof SideiItemDto){
            SideiItemDto dto = (SideiItemDto)o;
            return PartId == null ? dto.getPartId() == null : PartId.equals(dto.getPartId());
        }
        // Falls back to Object.equals, which is reference identity, so for null or an object of
        // another class this is false.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // A null PartId hashes to 0, which keeps hashCode consistent with the null rule in equals.
        return PartId == null ? 0 : PartId.hashCode();
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    public void setMandatory(boolean mandatory) {
        isMandatory = mandatory;
    }
}

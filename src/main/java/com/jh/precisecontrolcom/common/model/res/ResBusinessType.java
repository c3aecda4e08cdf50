/*
 * Holds one business category entry: its id, display name, sort order, icon name, a selection
 * flag, a visibility flag and an operation address string. Each field is only read and written
 * through its matching get/set pair, with nothing computed or checked.
 */
package com.jh.precisecontrolcom.common.model.res;

/*
 *经营类别
 */
public class ResBusinessType {

    /*经营类别Id*/
    private String BusType;
    /*经营类别名称*/
    private String TypeName;
    /*排序*/
    private int OrderNum;
    /*图标名称*/
    private String IconName;
    /*是否选择*/
    private boolean IsSelected;
    /*是否显示*/
    private boolean IsShow;
    /**
     * Stays null until setOperateUrl is called, and the getter returns whatever string was stored,
     * with no check on its form.
     */
    private String OperateUrl;



    public void setBusType (String BusType) {
        this.BusType = BusType;
    }
    public String getBusType() {
        return this.BusType;
    }

    public void setTypeName (String TypeName) {
        this.TypeName = TypeName;
    }
    public String getTypeName() {
        return this.TypeName;
    }

    /**
     * An int, so an order that was never set reads as 0 rather than null.
     */
    public void setOrderNum (int OrderNum) {
        this.OrderNum = OrderNum;
    }
    public int getOrderNum() {
        return this.OrderNum;
    }

    public void setIconName (String IconName) {
        this.IconName = IconName;
    }
    public String getIconName() {
        return this.IconName;
    }

    public void setIsSelected (boolean IsSelected) {
        this.IsSelected = IsSelected;
    }
    public boolean getIsSelected() {
        return this.IsSelected;
    }

    /**
     * Pairs with getIsShow and writes the same IsShow field; the flag reads false until set.
     */
    public void setIsShow(boolean isShow) {
        IsShow = isShow;
    }

    public boolean getIsShow() {
        return IsShow;
    }

    public void setOperateUrl(String operateUrl) {
        OperateUrl = operateUrl;
    }

    public String getOperateUrl() {
        return OperateUrl;
    }
}

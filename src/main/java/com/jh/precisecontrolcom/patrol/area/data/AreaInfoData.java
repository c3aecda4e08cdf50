package com.jh.precisecontrolcom.patrol.area.data;

/**
 * One area of the tree (province, city, district... by Level, see AreaConstant): its code, name and
 * parent's code. Checked: the user's power covers the whole area; select: chosen on the screen.
 */
public class AreaInfoData {
    private String Code;
    private String Name;
    private String Level;
    private String ParentCode;
    private boolean IsChecked;
    private boolean isSelect;

    public String getCode() {
        return Code;
    }

    public String getName() {
        return Name;
    }

    public String getLevel() {
        return Level;
    }

    public String getParentCode() {
        return ParentCode;
    }

    public boolean isChecked() {
        return IsChecked;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}

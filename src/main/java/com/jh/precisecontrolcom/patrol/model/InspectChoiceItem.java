/*
 * Holds one sub-choice of an InspectChoice: a level, a sub id, a sub name and a selection flag
 * that is toggled independently of the parent's flag.
 */
package com.jh.precisecontrolcom.patrol.model;

public class InspectChoiceItem {
    public InspectChoiceItem() {

    }

    /**
     * Sets all four values at once, including the selection flag; the no-argument form leaves the
     * strings null and the flag false.
     */
    public InspectChoiceItem(String level, String operateSubId, String operateSubName, boolean isCheck) {
        Level = level;
        OperateSubId = operateSubId;
        OperateSubName = operateSubName;
        this.isCheck = isCheck;
    }

    /**
     * Level : 2
     * OperateSubId : e1a06064-873d-43c3-8964-4d288577c8e7
     * OperateSubName : a
     */

    private String Level;
    /**
     * A public field that isCheck and setCheck also read and write, so direct writes and setter
     * calls change the same state.
     */
    public boolean isCheck = false;
    private String OperateSubId;
    private String OperateSubName;

    public String getLevel() {
        return Level;
    }

    public void setLevel(String Level) {
        this.Level = Level;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getOperateSubId() {
        return OperateSubId;
    }

    public void setOperateSubId(String OperateSubId) {
        this.OperateSubId = OperateSubId;
    }

    public String getOperateSubName() {
        return OperateSubName;
    }

    public void setOperateSubName(String OperateSubName) {
        this.OperateSubName = OperateSubName;
    }
}

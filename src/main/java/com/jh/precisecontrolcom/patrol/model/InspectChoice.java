/*
 * Holds one operate choice with its id, name and level, a selection flag, and the
 * InspectChoiceItem sub-choices beneath it. The capitalised field names mirror the keys shown in
 * the sample record.
 */
package com.jh.precisecontrolcom.patrol.model;

import java.util.List;

public class InspectChoice {
    private static final long serialVersionUID = 8321219671452488158L;
    /**
     * OperateId : f3508420-1229-4e75-a673-c5b5307ddd0d
     * OperateName : a
     * Level : 1
     * SubData : [{"Level":"2","OperateSubId":"e1a06064-873d-43c3-8964-4d288577c8e7","OperateSubName":"a"},{"Level":"2","OperateSubId":"b6b616a7-a2eb-4414-ad9e-f9492536f1b9","OperateSubName":"b"}]
     */

    private String OperateId;
    private String OperateName;
    private String Level;
    /**
     * Public, and also reachable through isCheck and setCheck; it starts false for every new
     * instance.
     */
    public boolean isCheck = false;
    /**
     * Stays null until setSubData is called, so callers that iterate it must check for null first.
     */
    private List<InspectChoiceItem> SubData;

    public String getOperateId() {
        return OperateId;
    }

    public void setOperateId(String operateId) {
        OperateId = operateId;
    }

    public String getOperateName() {
        return OperateName;
    }

    public void setOperateName(String OperateName) {
        this.OperateName = OperateName;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String Level) {
        this.Level = Level;
    }

    public List<InspectChoiceItem> getSubData() {
        return SubData;
    }

    public void setSubData(List<InspectChoiceItem> SubData) {
        this.SubData = SubData;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

}

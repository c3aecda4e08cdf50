/*
 * Carries an item id, a numeric action code and a string result code so a listener can refresh the
 * screen for that item.
 */
package com.jh.precisecontrolinterface.event;

/**
 * 功能描述：AI稽查操作后刷新界面的广播
 */
public class AIExamineEvent {
    /**
     * 稽查项ID
     */
    private String EleId;
    /**
     * 操作的功能 1.审核 2.手稿 3.确认
     */
    private int ReusltType;
    /**
     * 1.审核通过 2.审核不通过 3.手稿通过 4.手稿不通过 5.确认改善 6.确认待改善 7.确认无需改善
     */
    private String ReusltTypeValue;

    /**
     * Accessors pass values through unchanged; no code checks that the codes fall in the listed
     * ranges.
     */
    public String getEleId() {
        return EleId;
    }

    public void setEleId(String eleId) {
        EleId = eleId;
    }

    public int getReusltType() {
        return ReusltType;
    }

    public void setReusltType(int reusltType) {
        ReusltType = reusltType;
    }

    public String getReusltTypeValue() {
        return ReusltTypeValue;
    }

    public void setReusltTypeValue(String reusltTypeValue) {
        ReusltTypeValue = reusltTypeValue;
    }
}

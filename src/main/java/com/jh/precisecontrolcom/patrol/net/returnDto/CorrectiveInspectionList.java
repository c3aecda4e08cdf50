/*
 * Plain data holder for three String values (an inspect option result id, an option id and its
 * text), each read and written only through its own getter and setter with no checks, so any of
 * them may be null.
 */
package com.jh.precisecontrolcom.patrol.net.returnDto;

public class CorrectiveInspectionList {
    private String InspectOptionResultId;
    private String InspectOptionId;
    private String InspectOptionText;

    public String getInspectOptionResultId() {
        return InspectOptionResultId;
    }

    public void setInspectOptionResultId(String InspectOptionResultId) {
        this.InspectOptionResultId = InspectOptionResultId;
    }

    public String getInspectOptionId() {
        return InspectOptionId;
    }

    public void setInspectOptionId(String InspectOptionId) {
        this.InspectOptionId = InspectOptionId;
    }

    public String getInspectOptionText() {
        return InspectOptionText;
    }

    public void setInspectOptionText(String InspectOptionText) {
        this.InspectOptionText = InspectOptionText;
    }
}

/*
 * Return item describing one inspection option result: the result id, the option id and the option
 * text. Each is a plain string with a getter and a setter and no checks.
 */
package com.jh.business.net.returnDto;

public class CorrectiveInspectionList {
    /**
     * All three fields stay null until they are set.
     */
    private String InspectOptionResultId;

    public String getInspectOptionResultId() {
        return InspectOptionResultId;
    }

    public void setInspectOptionResultId(String inspectOptionResultId) {
        InspectOptionResultId = inspectOptionResultId;
    }

    private String InspectOptionId;

    public String getInspectOptionId() {

        return InspectOptionId;

    }



    public void setInspectOptionId(String inspectOptionId) {

        InspectOptionId = inspectOptionId;

    }



    public String getInspectOptionText() {

        return InspectOptionText;

    }



    public void setInspectOptionText(String inspectOptionText) {

        InspectOptionText = inspectOptionText;

    }



    private String InspectOptionText;

}

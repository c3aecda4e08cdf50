/*
 * Request parameter carrying one inspection option id. The no-argument constructor leaves it null
 * for setter-based filling; the other sets it at once.
 */
package com.jh.precisecontrolcom.selfexamination.net.params;

public class ExamineHintParams {

    /**
     * InspectOptionId : 23da8324-5bb6-4b21-9ddc-9b632531e903
     */

    private String InspectOptionId;


    public ExamineHintParams() {
    }

    public ExamineHintParams(String inspectOptionId) {
        InspectOptionId = inspectOptionId;
    }

    public String getInspectOptionId() {
        return InspectOptionId;
    }

    public void setInspectOptionId(String inspectOptionId) {
        InspectOptionId = inspectOptionId;
    }
}

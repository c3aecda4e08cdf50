/*
 * Wraps a single inspection date, kept as unparsed text, behind a getter and setter.
 */
package com.jh.precisecontrolcom.selfexamination.model;

public class CheckRecondDate {

    private String InspectDate;

    public String getInspectDate() {
        return InspectDate;
    }

    public void setInspectDate(String inspectDate) {
        InspectDate = inspectDate;
    }
}

/*
 * Holds three string identifiers for one request, all null until set.
 */
package com.jh.precisecontrolcom.patrol.model.req;

public class ReqExamineInspct {
    private String InspectOptionId;

    public String getInspectOptionId() {
        return InspectOptionId;
    }

    /**
     * This setter uses a lower-case parameter and assigns bare, while the other two reuse the
     * field name and need this.; both forms write the field.
     */
    public void setInspectOptionId(String inspectOptionId) {
        InspectOptionId = inspectOptionId;
    }

    private String AppId;

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String AppId) {
        this.AppId = AppId;
    }

    private String InspectOptionTaskId;

    public String getInspectOptionTaskId() {
        return InspectOptionTaskId;
    }

    public void setInspectOptionTaskId(String InspectOptionTaskId) {
        this.InspectOptionTaskId = InspectOptionTaskId;
    }
}

/*
 * Plain data holder for one work-history entry, carrying an organisation id, a company name, a
 * work id, a work-time string and a boolean flag through plain getters and setters.
 * EmployeeDetailPresent hands lists of it to the view through refreshEntryData.
 */
package com.jh.employeefiles.model;

public class EmployeeEntryModel {
    /**
     * Primitive, so it reads false until it is set.
     */
    private boolean isEndTime;
    private String orgId;
    private String workCompany;
    private String workId;
    private String workTime;

    public void setIsEndTime(boolean isEndTime) {
        this.isEndTime = isEndTime;
    }

    public boolean getIsEndTime() {
        return isEndTime;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setWorkCompany(String workCompany) {
        this.workCompany = workCompany;
    }

    public String getWorkCompany() {
        return workCompany;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getWorkTime() {
        return workTime;
    }
}

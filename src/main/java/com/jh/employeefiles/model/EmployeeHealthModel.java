/*
 * Plain data holder for one health record: an image URL string, a time string and a company name,
 * each kept as unparsed text with no checks in its getters or setters.
 */
package com.jh.employeefiles.model;

public class EmployeeHealthModel {
    private String healthUrl;
    private String healthTime;
    private String workCompany;

    public void setHealthUrl(String healthUrl) {
        this.healthUrl = healthUrl;
    }

    public String getHealthUrl() {
        return healthUrl;
    }

    public void setHealthTime(String healthTime) {
        this.healthTime = healthTime;
    }

    public String getHealthTime() {
        return healthTime;
    }

    public void setWorkCompany(String workCompany) {
        this.workCompany = workCompany;
    }

    public String getWorkCompany() {
        return workCompany;
    }
}

/*
 * Plain mutable holder for an employee's contact details: name, company and personal phone
 * numbers, email, signature and employee id. Each getter and setter reads or writes its field
 * directly with no validation or defaults, so unset fields stay null and any value, including null
 * or empty text, is stored exactly as given.
 */
package com.jh.userinfo;

public class EmployeeInfo {

    private String Name;
    private String CompanyPhone;
    private String TelPhone;
    private String Email;
    private String Signature;
    private String EmployeeId;

    public String getName() {
        return this.Name;
    }

    public void setName(String v) {
        this.Name = v;
    }

    public String getCompanyPhone() {
        return this.CompanyPhone;
    }

    public void setCompanyPhone(String v) {
        this.CompanyPhone = v;
    }

    public String getTelPhone() {
        return this.TelPhone;
    }

    public void setTelPhone(String v) {
        this.TelPhone = v;
    }

    public String getEmail() {
        return this.Email;
    }

    public void setEmail(String v) {
        this.Email = v;
    }

    public String getSignature() {
        return this.Signature;
    }

    public void setSignature(String v) {
        this.Signature = v;
    }

    public String getEmployeeId() {
        return this.EmployeeId;
    }

    public void setEmployeeId(String v) {
        this.EmployeeId = v;
    }
}

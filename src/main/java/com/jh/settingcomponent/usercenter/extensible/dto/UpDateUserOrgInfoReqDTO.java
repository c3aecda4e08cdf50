package com.jh.settingcomponent.usercenter.extensible.dto;

/**
 * One changed field (Key, Value) of an employee's organization info.
 */
public class UpDateUserOrgInfoReqDTO {
    private String EmployeeId;
    private String Key;
    private String Value;

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}

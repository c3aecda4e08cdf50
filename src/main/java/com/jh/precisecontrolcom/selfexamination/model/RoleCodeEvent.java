package com.jh.precisecontrolcom.selfexamination.model;

public class RoleCodeEvent {
    private String RoleCode;

    public String getRoleCode() {
        return RoleCode;
    }

    public void setRoleCode(String roleCode) {
        RoleCode = roleCode;
    }
}

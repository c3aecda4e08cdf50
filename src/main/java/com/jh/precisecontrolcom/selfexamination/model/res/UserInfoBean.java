package com.jh.precisecontrolcom.selfexamination.model.res;

/** The employee info stored as JSON under "employeeinfo". */
public class UserInfoBean {
    private String Name;

    public String getName() {
        return Name;
    }

    public void setName(String value) {
        this.Name = value;
    }
}

package com.jh.settingcomponent.usercenter.extensible.dto;

import java.util.List;

/**
 * The user's id and the fields to change.
 */
public class UpdateUserDataParams {
    private String ID;
    private List<UpdateUserDataBaseParam> List;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public java.util.List<UpdateUserDataBaseParam> getList() {
        return List;
    }

    public void setList(java.util.List<UpdateUserDataBaseParam> list) {
        List = list;
    }
}

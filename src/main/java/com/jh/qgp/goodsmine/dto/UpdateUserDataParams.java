/*
 * Holds the parameters for changing a user's base data: the record ID and a list of
 * UpdateUserDataBaseParam changes.
 */
package com.jh.qgp.goodsmine.dto;

import java.util.List;
import com.jh.settingcomponent.usercenter.extensible.dto.UpdateUserDataBaseParam;

/**
 * 类描述： 更改基础数据的参数
 *
 */

public class UpdateUserDataParams {
    private String ID;
    /**
     * The field is named List, which hides the List type inside this class, so the accessors spell
     * out java.util.List.
     */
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

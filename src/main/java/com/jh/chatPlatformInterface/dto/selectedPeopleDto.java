/*
 * Serializable holder for a people selection: a list of user ids, a list of user names and a
 * string flag isSingleChange. Each setter stores the list reference it is given and each getter
 * returns that same reference.
 */
package com.jh.chatPlatformInterface.dto;

import java.io.Serializable;
import java.util.ArrayList;

public class selectedPeopleDto implements Serializable{
    /**
     * A fixed version id keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private ArrayList<String> selectUserIdList;
    private ArrayList<String> selectUserNameList;
    private String isSingleChange;
    public String getIsSingleChange() {
        return isSingleChange;
    }
    public void setIsSingleChange(String isSingleChange) {
        this.isSingleChange = isSingleChange;
    }
    public ArrayList<String> getSelectUserIdList() {
        return selectUserIdList;
    }
    public void setSelectUserIdList(ArrayList<String> selectUserIdList) {
        this.selectUserIdList = selectUserIdList;
    }
    public ArrayList<String> getSelectUserNameList() {
        return selectUserNameList;
    }
    public void setSelectUserNameList(ArrayList<String> selectUserNameList) {
        this.selectUserNameList = selectUserNameList;
    }
    
    
}

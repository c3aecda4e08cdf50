/*
 * Holds one parent entry with its child list in typeList and a selection flag that starts false.
 * All fields are public, so callers may read or write them directly and skip the accessors.
 */
package com.jh.precisecontrolcom.patrol.model;

import java.util.List;

public class ReturnParentLawStoreType {

    public String Id;

    public String Name;

    public String ParentId;
    /**
     * The accessor pair isCheck/setCheck names a bean property check, while the field itself is
     * called isCheck.
     */
    public boolean isCheck =false;

    public List<ReturnLawStoreType> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<ReturnLawStoreType> typeList) {
        this.typeList = typeList;
    }

    public List<ReturnLawStoreType> typeList;

    public ReturnParentLawStoreType() {
    }

    public ReturnParentLawStoreType(String id, String name, String parentId, List<ReturnLawStoreType> typeList, boolean isCheck) {
        Id = id;
        Name = name;
        ParentId = parentId;
        // The list reference is stored as given, so later changes the caller makes to that list
        // show up here.
        this.typeList = typeList;
        this.isCheck = isCheck;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}

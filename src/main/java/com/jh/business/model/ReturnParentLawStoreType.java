/*
 * Represents one parent enforcement type with a list of child types and a checked flag, forming a
 * two-level list.
 */
package com.jh.business.model;

import java.util.List;

/**
 * 首页巡店按门店分类执法类型
 */
public class ReturnParentLawStoreType {
    /**
     * These fields are public as well as having accessors, so code can change them directly
     * without going through the setters.
     */
    public String Id;
    public String Name;
    public String ParentId;
    /**
     * The flag starts false, and its accessors isCheck and setCheck name the bean property check,
     * not isCheck.
     */
    public boolean isCheck = false;
    public List<ReturnLawStoreType> typeList;

    public List<ReturnLawStoreType> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<ReturnLawStoreType> typeList) {
        this.typeList = typeList;
    }

    public ReturnParentLawStoreType() {
    }

    public ReturnParentLawStoreType(String id, String name, String parentId, List<ReturnLawStoreType> typeList, boolean isCheck) {
        Id = id;
        Name = name;
        ParentId = parentId;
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

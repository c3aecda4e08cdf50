package com.jh.business.model;

import java.io.Serializable;

/**
 * 执法检查类型：一个可选的类型，ParentId 为上级类型
 */
public class ReturnLawStoreType implements Serializable {
    public String Id;
    public String Name;
    public String ParentId;
    public boolean isCheck = false;

    public ReturnLawStoreType() {
    }

    public ReturnLawStoreType(String id, String name, String parentId, boolean isCheck) {
        Id = id;
        Name = name;
        ParentId = parentId;
        this.isCheck = isCheck;
    }

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getParentId() {
        return ParentId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}

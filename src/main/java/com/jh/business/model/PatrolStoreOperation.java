package com.jh.business.model;

import com.jh.business.net.returnDto.ReturnStoreTypeDto;

import java.util.List;

/**
 * 筛选页的一个一级业态：id、名称、上级 id、是否选中，以及其下的二级业态
 */
public class PatrolStoreOperation {
    private String Id;
    private String Name;
    private String ParentId;
    private boolean Check;
    private List<ReturnStoreTypeDto.ReturnStoreType> Operations;

    public PatrolStoreOperation(String id, String name, String parentId, boolean check,
                                List<ReturnStoreTypeDto.ReturnStoreType> operations) {
        Id = id;
        Name = name;
        ParentId = parentId;
        Check = check;
        Operations = operations;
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
        return Check;
    }

    public void setCheck(boolean check) {
        Check = check;
    }

    public List<ReturnStoreTypeDto.ReturnStoreType> getOperations() {
        return Operations;
    }

    public void setOperations(List<ReturnStoreTypeDto.ReturnStoreType> operations) {
        Operations = operations;
    }
}

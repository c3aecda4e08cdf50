package com.jh.live.tasks.dtos.results;

import java.util.List;

public class ResCkoStoreListsDto {
    private boolean IsSuccess;
    private String Message;
    private List<StoreCkoList> storeList;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public List<StoreCkoList> getStoreList() {
        return storeList;
    }
}

package com.jh.live.tasks.dtos.results;

import java.util.List;

public class ResLiveStoreListDto {
    private List<ResLiveStoreItemDto> storeList;
    private boolean IsSuccess;
    private String Message;

    public List<ResLiveStoreItemDto> getStoreList() {
        return storeList;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }
}

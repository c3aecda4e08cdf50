package com.jh.live.tasks.dtos.results;

import java.util.List;

public class ResStoreListsDto {
    private boolean IsSuccess;
    private List<StoreListDto> datas;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public List<StoreListDto> getDatas() {
        return datas;
    }
}

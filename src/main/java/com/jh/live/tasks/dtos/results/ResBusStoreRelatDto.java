package com.jh.live.tasks.dtos.results;

import java.util.List;

public class ResBusStoreRelatDto {
    private boolean IsSuccess;
    private String Message;
    private List<RelatiListDto> datas;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public List<RelatiListDto> getDatas() {
        return datas;
    }
}

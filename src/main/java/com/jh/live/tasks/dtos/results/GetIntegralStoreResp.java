package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.IntegralStoreDto;
import java.util.List;

public class GetIntegralStoreResp {
    private boolean IsSuccess;
    private List<IntegralStoreDto> datas;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public List<IntegralStoreDto> getDatas() {
        return datas;
    }
}

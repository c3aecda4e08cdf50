package com.jh.live.tasks.dtos.requests;

public class ReqGetSteetInfoEatDto {
    private String districtCode;

    public void setDistrictCode(String value) {
        districtCode = value;
    }
}

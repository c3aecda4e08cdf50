package com.jh.qgp.goods.dto;

public class CheckAppointReqDTO {
    private CheckAppointDTO Dto;

    public void setDto(CheckAppointDTO dto) {
        Dto = dto;
    }
}

package com.jh.qgp.goods.dto;

public class SaveAppointReqDTO {
    private SaveAppointDTO Dto;

    public SaveAppointDTO getDto() {
        return Dto;
    }

    public void setDto(SaveAppointDTO dto) {
        Dto = dto;
    }
}

/*
 * Wraps one ReqComplaintRecordSubDto in the field getComplaintListDTO, whose name already starts
 * with get, hence the doubled getGet and setGet accessors.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqComplaintRecordDto extends BaseDto {
    private ReqComplaintRecordSubDto getComplaintListDTO;

    public ReqComplaintRecordSubDto getGetComplaintListDTO() {
        return getComplaintListDTO;
    }

    public void setGetComplaintListDTO(ReqComplaintRecordSubDto getComplaintListDTO) {
        this.getComplaintListDTO = getComplaintListDTO;
    }
}

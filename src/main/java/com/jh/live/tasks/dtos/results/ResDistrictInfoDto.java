/*
 * Wraps a Code, success flag and Message around a list of DistrictInfoDto entries, adding them to
 * whatever BaseDto holds.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

/**
 * 区域信息
 */

public class ResDistrictInfoDto extends BaseDto {

    private String Code;
    private boolean IsSuccess;
    private String Message;
    private List<DistrictInfoDto> infos;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        // Parameter and field differ only by case, so the plain assignment reaches the field
        // without this.
        Code = code;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    /**
     * Returns the stored reference, which is null until setInfos runs.
     */
    public List<DistrictInfoDto> getInfos() {
        return infos;
    }

    public void setInfos(List<DistrictInfoDto> infos) {
        this.infos = infos;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}

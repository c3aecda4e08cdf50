/*
 * Holds a success flag, a message and a list of street records, each stored and returned
 * unchanged. The list stays null until setInfos is called.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.storeenter.dto.entity.StreetInfo;

import java.util.List;

/**
 * 返回数据类
 *
 */
public class ResStreetInfoDto {

    /** 是否成功 **/
    private boolean IsSuccess;
    /** 提示信息 **/
    private String Message;
    /** 街道数组具体参数 **/
    private List<StreetInfo> infos;
    public String getMessage() {
        return Message;
    }
    public void setMessage(String message) {
        Message = message;
    }

    /**
     * Named isIsSuccess because the field itself is IsSuccess.
     */
    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    public List<StreetInfo> getInfos() {
        return infos;
    }

    public void setInfos(List<StreetInfo> infos) {
        this.infos = infos;
    }


}

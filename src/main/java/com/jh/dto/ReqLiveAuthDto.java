/*
 * A Serializable wrapper, through BaseDto, that holds one ReqLiveAuthSubDto in the field arg,
 * which is null until set.
 */
package com.jh.dto;

public class ReqLiveAuthDto extends  BaseDto {
    private ReqLiveAuthSubDto arg;

    public ReqLiveAuthSubDto getArg() {
        return arg;
    }

    public void setArg(ReqLiveAuthSubDto arg) {
        this.arg = arg;
    }
}

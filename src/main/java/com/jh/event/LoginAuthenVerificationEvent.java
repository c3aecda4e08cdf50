/*
 * Event holder for the Aliyun authentication data obtained at login: a sender stores one
 * AliyunAuthenDTO with the setter and a receiver reads it back with the getter.
 */
package com.jh.event;

import com.jh.common.regisiter.bean.AliyunAuthenDTO;

/**
 * 登陆获取阿里云鉴权信息通知模块
 */
public class LoginAuthenVerificationEvent {
    private AliyunAuthenDTO aliyunAuthenDTO;

    public AliyunAuthenDTO getAliyunAuthenDTO() {
        return aliyunAuthenDTO;
    }

    public void setAliyunAuthenDTO(AliyunAuthenDTO aliyunAuthenDTO) {
        this.aliyunAuthenDTO = aliyunAuthenDTO;
    }

    public LoginAuthenVerificationEvent(String msg, int tag) {
    }

    public LoginAuthenVerificationEvent() {
    }
}

/*
 * Event holder for the Aliyun authentication data obtained during registration; one
 * AliyunAuthenDTO is stored with the setter and read with the getter, and no other state is kept.
 */
package com.jh.event;

import com.jh.common.regisiter.bean.AliyunAuthenDTO;

/**
 * 注册时获取阿里云鉴权信息通知模块
 */
public class RegisterAuthenVerificationEvent {
    private AliyunAuthenDTO aliyunAuthenDTO;

    public AliyunAuthenDTO getAliyunAuthenDTO() {
        return aliyunAuthenDTO;
    }

    public void setAliyunAuthenDTO(AliyunAuthenDTO registerAuthenDTO) {
        this.aliyunAuthenDTO = registerAuthenDTO;
    }

    public RegisterAuthenVerificationEvent(String msg, int tag) {
    }

    public RegisterAuthenVerificationEvent() {
    }
}

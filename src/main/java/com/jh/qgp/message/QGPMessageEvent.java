package com.jh.qgp.message;

import com.jh.qgp.message.dto.BTPMessageDTO;

public class QGPMessageEvent {
    private BTPMessageDTO mesDto;
    private String messageFlag;

    public BTPMessageDTO getMesDto() {
        return mesDto;
    }

    public void setMesDto(BTPMessageDTO value) {
        mesDto = value;
    }

    public String getMessageFlag() {
        return messageFlag;
    }

    public void setMessageFlag(String value) {
        messageFlag = value;
    }
}

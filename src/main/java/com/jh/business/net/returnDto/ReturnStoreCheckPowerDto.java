package com.jh.business.net.returnDto;

/**
 * 门店检查权限的返回：Data 为是否有权限
 */
public class ReturnStoreCheckPowerDto {
    private String Data;
    private String Message;

    public String getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }
}

package com.jh.business.net.returnDto;

/**
 * 更新制度的返回：Code 为 1 时成功
 */
public class PatrolUpdateRules {
    private String Code;
    private String Message;

    public String getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }
}

package com.jh.business.net.returnDto;

/**
 * 更新制度状态的返回
 */
public class PatrolUpdateRulesStatus {
    private boolean IsSuccess;
    private String Message;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }
}

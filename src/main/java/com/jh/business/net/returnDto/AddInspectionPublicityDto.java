package com.jh.business.net.returnDto;

/**
 * 执法结果公示的返回：是否成功与提示
 */
public class AddInspectionPublicityDto {
    private boolean IsSuccess;
    private String Message;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }
}

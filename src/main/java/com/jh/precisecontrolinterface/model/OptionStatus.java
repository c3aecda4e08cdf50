package com.jh.precisecontrolinterface.model;

/**
 * 检查项可选的一种状态：状态值及其显示文字
 */
public class OptionStatus {
    private String Status;
    private String StatusText;

    public String getStatus() {
        return Status;
    }

    public String getStatusText() {
        return StatusText;
    }
}

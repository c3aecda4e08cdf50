package com.jh.precisecontrolcom.patrol.net.returnDto;

import com.jh.precisecontrolcom.patrol.model.OptionSetting;

/**
 * The check settings (result, handling and importance lists) and whether the user may enforce.
 */
public class PatrolCheckOptionSettingDto {
    private boolean IsSuccess;
    private String Message;
    private boolean HaveEnforceAuthority;
    private OptionSetting Content;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public boolean isHaveEnforceAuthority() {
        return HaveEnforceAuthority;
    }

    public OptionSetting getContent() {
        return Content;
    }
}

package com.jh.jhpersonal.dto;

import java.io.Serializable;

/**
 * Reply of the organization user check: IsSuccess is true when the user belongs to the
 * organization.
 */
public class GetOrgUserResDto implements Serializable {
    private boolean IsSuccess;
    private String Message;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}

package com.jh.precisecontrolcom.selfexamination.net.dto;

import java.util.List;

public class TMGetUserInfoDto {
    private boolean IsSuccess;
    private String Message;
    private ContentDto Content;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean value) {
        this.IsSuccess = value;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String value) {
        this.Message = value;
    }

    public ContentDto getContent() {
        return Content;
    }

    public void setContent(ContentDto value) {
        this.Content = value;
    }

    public static class ContentDto {
        private String RoleCode;
        private String UserName;
        private String RoleName;
        private List<String> ManageAddress;

        public String getRoleCode() {
            return RoleCode;
        }

        public void setRoleCode(String value) {
            this.RoleCode = value;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String value) {
            this.UserName = value;
        }

        public String getRoleName() {
            return RoleName;
        }

        public void setRoleName(String value) {
            this.RoleName = value;
        }

        public List<String> getManageAddress() {
            return ManageAddress;
        }

        public void setManageAddress(List<String> value) {
            this.ManageAddress = value;
        }
    }
}

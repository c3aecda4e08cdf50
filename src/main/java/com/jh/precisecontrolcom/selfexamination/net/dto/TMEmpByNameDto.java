package com.jh.precisecontrolcom.selfexamination.net.dto;

import java.util.List;

public class TMEmpByNameDto {
    private boolean IsSuccess;
    private String Message;
    private List<ContentDto> Content;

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

    public List<ContentDto> getContent() {
        return Content;
    }

    public void setContent(List<ContentDto> value) {
        this.Content = value;
    }

    public static class ContentDto {
        private String Id;
        private String Name;

        public String getId() {
            return Id;
        }

        public void setId(String value) {
            this.Id = value;
        }

        public String getName() {
            return Name;
        }

        public void setName(String value) {
            this.Name = value;
        }
    }
}

package com.jh.precisecontrolcom.selfexamination.net.dto;

import com.jh.precisecontrolcom.selfexamination.model.OptionPhoto;
import java.util.List;

public class PatrolOptionPhotoesDto {
    private boolean IsSuccess;
    private String Message;
    private List<OptionPhoto> Content;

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

    public List<OptionPhoto> getContent() {
        return Content;
    }

    public void setContent(List<OptionPhoto> value) {
        this.Content = value;
    }
}

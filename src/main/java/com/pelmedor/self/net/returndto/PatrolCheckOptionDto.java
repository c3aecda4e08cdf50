package com.pelmedor.self.net.returndto;

import com.pelmedor.self.model.OptionClass;
import java.util.List;

/**
 * The server's answer to a store's inspection options: the option classes, the examination
 * address (Data) and the business code.
 */
public class PatrolCheckOptionDto {
    private List<OptionClass> Content;
    private String Message;
    private boolean IsSuccess;
    private String Data;
    private String BusinessCode;

    public List<OptionClass> getContent() {
        return Content;
    }

    public void setContent(List<OptionClass> content) {
        Content = content;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public String getBusinessCode() {
        return BusinessCode;
    }

    public void setBusinessCode(String businessCode) {
        BusinessCode = businessCode;
    }
}

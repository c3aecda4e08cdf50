package com.pelmedor.self.net.returndto;

import com.pelmedor.self.model.OptionPhoto;
import java.util.List;

/**
 * The server's answer to an option's example photos.
 */
public class PatrolOptionPhotoesDto {
    private List<OptionPhoto> Content;
    private String Message;
    private boolean IsSuccess;

    public List<OptionPhoto> getContent() {
        return Content;
    }

    public void setContent(List<OptionPhoto> content) {
        Content = content;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public boolean getIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }
}

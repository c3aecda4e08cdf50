package com.pelmedor.self.net.returndto;

import com.pelmedor.self.model.PatrolCheck;
import java.util.List;

/**
 * The server's answer to the list of a store's self-inspection items.
 */
public class PatrolCheckListDto {
    private List<PatrolCheck> Content;
    private String Message;
    private boolean IsSuccess;

    public List<PatrolCheck> getContent() {
        return Content;
    }

    public void setContent(List<PatrolCheck> content) {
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

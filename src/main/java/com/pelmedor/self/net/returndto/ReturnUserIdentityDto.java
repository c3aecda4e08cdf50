package com.pelmedor.self.net.returndto;

import com.pelmedor.self.net.IdentityStore;
import java.util.List;

/**
 * The server's answer to the stores that the user may self-inspect.
 */
public class ReturnUserIdentityDto {
    private List<IdentityStore> Content;
    private String Message;
    private boolean IsSuccess;

    public List<IdentityStore> getContent() {
        return Content;
    }

    public void setContent(List<IdentityStore> content) {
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

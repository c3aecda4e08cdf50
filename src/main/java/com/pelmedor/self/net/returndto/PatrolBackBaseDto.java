package com.pelmedor.self.net.returndto;

/**
 * The server's plain answer: whether it worked, its message and one value (Data), such as the id
 * of the report saved.
 */
public class PatrolBackBaseDto {
    private boolean IsSuccess;
    private String Message;
    private String Data;

    public boolean getIsSuccess() {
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

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }
}

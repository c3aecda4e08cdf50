package com.pelmedor.self.net.returndto;

/**
 * The server's answer to a store's self-inspection records.
 */
public class StoreSelfInfoRecordsDto {
    private StoreSelfInfoRecords Content;
    private String Message;
    private boolean IsSuccess;

    public StoreSelfInfoRecords getContent() {
        return Content;
    }

    public void setContent(StoreSelfInfoRecords content) {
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

package com.jh.business.model;

public class PatrolStoreExportReTryCurrentFile {
    private boolean IsSuccess;
    private String Message;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }
}

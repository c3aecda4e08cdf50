package com.jh.intelligentcommunicate.entity;

/**
 * The success flag and message that every reply of the release service carries; replies with more
 * fields extend it.
 */
public class BaseRequestRes {
    private boolean IsSuccess;
    private String Message;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }
}

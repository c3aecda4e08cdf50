package com.jh.publicoa.task.dto;

/**
 * The OAuth token answer: the token and its type.
 */
public class CPlusLoginTokenDto {
    private String access_token;
    private String token_type;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }
}

package com.jh.jhwebview.dto;

public class ResultTypeEnum {
    private String code;
    private String message;
    public String methodNotExist;
    public String parseDTOError;
    public String parseURLError;
    public String functionNotSupport;
    public String cancle;
    public String audioRecordError;
    public String componentNotExist;
    public String uploadError;
    public String ok;
    public String getImgError;
    public String base64DecodeError;
    public String getInfoError;
    public String userLogout;
    public String videoRecordError;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

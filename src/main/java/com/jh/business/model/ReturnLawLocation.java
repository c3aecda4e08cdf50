package com.jh.business.model;

import java.io.Serializable;

/**
 * 执法区域：一个可选的区域，Code 为区域编码
 */
public class ReturnLawLocation implements Serializable {
    public String Code;
    public String Name;
    public String ParentCode;
    public boolean isCheck = false;

    public ReturnLawLocation() {
    }

    public ReturnLawLocation(String code, String name, String parentCode, boolean isCheck) {
        Code = code;
        Name = name;
        ParentCode = parentCode;
        this.isCheck = isCheck;
    }

    public String getCode() {
        return Code;
    }

    public String getName() {
        return Name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}

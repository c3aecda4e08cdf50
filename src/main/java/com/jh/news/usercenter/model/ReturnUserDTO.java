package com.jh.news.usercenter.model;

public class ReturnUserDTO {
    private String userName;
    private String photo;
    private String userId;
    private String sex;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String value) {
        userName = value;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String value) {
        photo = value;
    }

    public void setUserId(String value) {
        userId = value;
    }

    public void setSex(String value) {
        sex = value;
    }
}

package com.jh.news.usercenter.model;

public class ReturnUserDTO {
    private String userName;
    private String photo;
    private String userId;
    private String sex;
    private String personalized;
    private String hometown;
    private String liveCity;
    private String missHome;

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

    public String getUserId() {
        return userId;
    }

    public String getSex() {
        return sex;
    }

    public String getPersonalized() {
        return personalized;
    }

    public void setPersonalized(String value) {
        personalized = value;
    }

    public String getMissHome() {
        return missHome;
    }

    public String getHometown() {
        return hometown;
    }

    public String getLiveCity() {
        return liveCity;
    }
}

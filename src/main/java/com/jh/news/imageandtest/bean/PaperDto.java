package com.jh.news.imageandtest.bean;

import java.util.List;

public class PaperDto {
    private String paperId;
    private int accountType;
    private List<String> groupIds;

    public void setPaperId(String value) {
        paperId = value;
    }

    public void setAccountType(int value) {
        accountType = value;
    }

    public void setGroupIds(List<String> value) {
        groupIds = value;
    }
}

package com.jh.live.tasks.dtos.requests;

import java.util.List;

public class ReqSubmitCommentStarDto {
    private String starName;
    private String starType;
    private String starValue;
    private List<String> selectdTagsId;

    public void setStarName(String value) {
        starName = value;
    }

    public String getStarType() {
        return starType;
    }

    public void setStarType(String value) {
        starType = value;
    }

    public void setStarValue(String value) {
        starValue = value;
    }

    public void setSelectdTagsId(List<String> value) {
        selectdTagsId = value;
    }
}

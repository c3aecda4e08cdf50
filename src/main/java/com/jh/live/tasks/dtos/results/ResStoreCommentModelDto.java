package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

/**
 * @Description 店铺评论初始化信息：输入框提示语和各项评分配置
 */
public class ResStoreCommentModelDto extends BaseDto {

    //输入框提示语
    private String placeHolderTxt;
    //评分项
    private List<ResStoreCommentStarDto> starModels;

    public String getPlaceHolderTxt() {
        return placeHolderTxt;
    }

    public void setPlaceHolderTxt(String placeHolderTxt) {
        this.placeHolderTxt = placeHolderTxt;
    }

    public List<ResStoreCommentStarDto> getStarModels() {
        return starModels;
    }

    public void setStarModels(List<ResStoreCommentStarDto> starModels) {
        this.starModels = starModels;
    }
}

/*
 * Describes one rating category of a store score: its type, name, value as text, and two lists of
 * tag settings. The value stays a String. getStarValueForFloat converts it on each call and falls
 * back to 0 when it is empty or not a number.
 */
package com.jh.live.tasks.dtos.results;

import android.text.TextUtils;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

/**
 * @Description 店铺综合评分用户评分返回信息
 * 
 */
public class ResStoreCommentStarDto extends BaseDto {

    //评分类型
    private String starType;
    //评分名字
    private String starName;
    //评分的分值
    private String starValue;
    //通用标签配置
    private List<ResStoreCommentStarTagDto> generalTags;
    //优秀标签配置
    private List<ResStoreCommentStarTagDto> goodTags;

    public String getStarType() {
        return starType;
    }

    public void setStarType(String starType) {
        this.starType = starType;
    }

    public String getStarName() {
        return starName;
    }

    public void setStarName(String starName) {
        this.starName = starName;
    }

    public String getStarValue() {
        return starValue;
    }

    /**
     * 先换成float型数据，无法解析时返回0
     */
    public float getStarValueForFloat() {
    	// Starting at 0 makes null, empty and unparsable values all return 0. For example, "4.5"
    	// gives 4.5f and "abc" gives 0. TextUtils.isEmpty is true for both null and "", so
    	// Float.valueOf is never given null.
    	float starnum=0;
    	 if(!TextUtils.isEmpty(starValue)) {
        	 try{
        		 starnum=Float.valueOf(starValue);
        	 	}catch(NumberFormatException e){}
         }
        return starnum;
    }

    public void setStarValue(String starValue) {
        this.starValue = starValue;
    }

    public List<ResStoreCommentStarTagDto> getGeneralTags() {
        return generalTags;
    }

    public void setGeneralTags(List<ResStoreCommentStarTagDto> generalTags) {
        this.generalTags = generalTags;
    }

    public List<ResStoreCommentStarTagDto> getGoodTags() {
        return goodTags;
    }

    public void setGoodTags(List<ResStoreCommentStarTagDto> goodTags) {
        this.goodTags = goodTags;
    }
}

/*
 * Holds a list of ResCategoryDto plus a showType string on top of BaseDto, with plain get and set
 * access and no checks.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

/**
 * 分类列表
 */
public class ResFenLeiLieBiaoDto extends BaseDto {

    private List<ResCategoryDto> liveCategorys;
    /**
     * Stored as text, not a number; no values are fixed here.
     */
    private String showType;


    public List<ResCategoryDto> getLiveCategorys() {
        return liveCategorys;
    }

    public void setLiveCategorys(List<ResCategoryDto> liveCategorys) {
        this.liveCategorys = liveCategorys;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }
}

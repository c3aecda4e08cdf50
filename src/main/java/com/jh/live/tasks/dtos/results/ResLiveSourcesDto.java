/*
 * Wraps a list of ResLiveSourcesSubDto entries together with a category id, a show type and an int
 * source type.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

public class ResLiveSourcesDto extends BaseDto{

    private List<ResLiveSourcesSubDto> liveSources;
    private String sCategoryId;
    private String showType;
    /**
     * sourceType reads as 0 when it was never set.
     */
    private int sourceType;

    public List<ResLiveSourcesSubDto> getLiveSources() {
        return liveSources;
    }

    public void setLiveSources(List<ResLiveSourcesSubDto> liveSources) {
        this.liveSources = liveSources;
    }

    /**
     * The accessor names getsCategoryId/setsCategoryId keep the lower-case s of the field name
     * sCategoryId.
     */
    public String getsCategoryId() {
        return sCategoryId;
    }

    public void setsCategoryId(String sCategoryId) {
        this.sCategoryId = sCategoryId;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}

package com.jh.searchinterface.dto;

/**
 * 搜索结果分页：页数与每页条数
 */
public class ResultHeadSummaryPageDTO {
    private String PageCount;
    private String PageSize;

    public String getPageCount() {
        return PageCount;
    }

    public String getPageSize() {
        return PageSize;
    }
}

package com.jh.searchinterface.dto;

/**
 * 搜索结果汇总：结果总数与分页
 */
public class ResultHeadSummaryDTO {
    private String OriginalResultCount;
    private ResultHeadSummaryPageDTO Page;

    public String getOriginalResultCount() {
        return OriginalResultCount;
    }

    public ResultHeadSummaryPageDTO getPage() {
        return Page;
    }
}

package com.jh.searchinterface.dto;

/**
 * 搜索结果的头部：分页汇总、查询条件、埋点
 */
public class ResultHeadDTO {
    private ResultHeadSummaryDTO Summary;
    private ResultHeadQueryDTO Query;
    private String BuryPoint;

    public ResultHeadSummaryDTO getSummary() {
        return Summary;
    }

    public ResultHeadQueryDTO getQuery() {
        return Query;
    }

    public String getBuryPoint() {
        return BuryPoint;
    }
}

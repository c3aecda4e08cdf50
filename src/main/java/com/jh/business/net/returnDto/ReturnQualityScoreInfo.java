package com.jh.business.net.returnDto;

import com.jh.business.model.PatrolQualityScore;

import java.util.List;

/**
 * 质量分数明细的返回
 */
public class ReturnQualityScoreInfo {
    private List<PatrolQualityScore> Content;
    private String Message;

    public List<PatrolQualityScore> getContent() {
        return Content;
    }

    public String getMessage() {
        return Message;
    }
}

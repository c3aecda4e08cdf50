package com.jh.business.net.returnDto;

import com.jh.business.model.PatrolRecords;

import java.util.List;

/**
 * 年度检查记录列表的返回
 */
public class InspectRecordListDto {
    private List<PatrolRecords> Content;
    private String Message;

    public List<PatrolRecords> getContent() {
        return Content;
    }

    public String getMessage() {
        return Message;
    }
}

package com.jh.business.net.returnDto;

import com.jh.business.model.PatrolSelfExamination;

import java.util.List;

/**
 * 自查列表的返回：Data 为总数
 */
public class PatrolExaminationListReturnDto {
    private List<PatrolSelfExamination> Content;
    private String Data;
    private String Message;

    public List<PatrolSelfExamination> getContent() {
        return Content;
    }

    public String getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }
}

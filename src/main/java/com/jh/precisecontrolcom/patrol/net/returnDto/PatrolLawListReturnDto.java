package com.jh.precisecontrolcom.patrol.net.returnDto;

import com.jh.precisecontrolcom.patrol.model.PatrolInspectEnforce;

import java.util.List;

/**
 * 执法列表的返回：Data 为总数
 */
public class PatrolLawListReturnDto {
    private List<PatrolInspectEnforce> Content;
    private String Data;
    private String Message;

    public List<PatrolInspectEnforce> getContent() {
        return Content;
    }

    public String getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }
}

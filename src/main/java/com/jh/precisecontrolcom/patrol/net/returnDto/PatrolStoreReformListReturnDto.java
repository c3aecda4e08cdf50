package com.jh.precisecontrolcom.patrol.net.returnDto;

import com.jh.precisecontrolcom.patrol.model.PatrolStoreReform;

import java.util.List;

/**
 * 门店整改列表的返回
 */
public class PatrolStoreReformListReturnDto {
    private List<PatrolStoreReform> Content;
    private String Message;

    public List<PatrolStoreReform> getContent() {
        return Content;
    }

    public String getMessage() {
        return Message;
    }
}

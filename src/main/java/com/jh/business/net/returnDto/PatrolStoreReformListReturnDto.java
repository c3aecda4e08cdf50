package com.jh.business.net.returnDto;

import com.jh.business.model.PatrolStoreReform;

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

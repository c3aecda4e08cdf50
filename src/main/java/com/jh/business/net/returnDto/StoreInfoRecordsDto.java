package com.jh.business.net.returnDto;

/**
 * 门店档案的返回
 */
public class StoreInfoRecordsDto {
    private StoreInfoRecords Content;
    private String Message;

    public StoreInfoRecords getContent() {
        return Content;
    }

    public String getMessage() {
        return Message;
    }
}

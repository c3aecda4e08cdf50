/*
 * Response holder with no setters, so its fields can only be filled by reflection, for example
 * during deserialization. Callers can read the message, the success flag and the basic store list.
 */
package com.jh.precisecontrolcom.common.model;

import com.jh.precisecontrolcom.common.model.res.ResGetMapStoreData;

import java.io.Serializable;
import java.util.List;

/**
 * @description 非驻场店铺的响应
 *
 */
public class StoreNoCommunityResponse implements Serializable {

    private String Message;
    private boolean IsSuccess;
    private String Code;
    private String Detail;
    /**
     * 返回店铺基础数据
     */
    private List<ResGetMapStoreData.StoreBasicList> Content;

    public String getMessage() {
        return Message;
    }

    public boolean isSuccess() {
        return IsSuccess;
    }

    /**
     * Returns the held list itself rather than a copy, and returns null when no content was
     * filled.
     */
    public List<ResGetMapStoreData.StoreBasicList> getContent() {
        return Content;
    }
}

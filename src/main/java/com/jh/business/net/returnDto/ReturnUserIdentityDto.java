package com.jh.business.net.returnDto;

import com.jh.business.model.IdentityStore;

import java.util.List;

/**
 * 用户门店的返回
 */
public class ReturnUserIdentityDto {
    private List<IdentityStore> Content;
    private String Message;

    public List<IdentityStore> getContent() {
        return Content;
    }

    public String getMessage() {
        return Message;
    }
}

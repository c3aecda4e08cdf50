package com.jh.precisecontrolcom.randomexamine.dto.req;

/**
 * Request that ends the patrol live push named by PushId.
 */
public class ReqPushEnd {

    private String PushId;

    public String getPushId() {
        return PushId;
    }

    public void setPushId(String PushId) {
        this.PushId = PushId;
    }
}

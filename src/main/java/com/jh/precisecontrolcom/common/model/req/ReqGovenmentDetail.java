/*
 * Request holding a single id string, set and read through one accessor pair.
 */
package com.jh.precisecontrolcom.common.model.req;

public class ReqGovenmentDetail {
    private String Id;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}

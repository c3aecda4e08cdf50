/*
 * Carries one int publish type; getMessage and setMessage read and write that publishType field.
 */
package com.jh.precisecontrolcom.selfexamination.model;

public class EventBusTaskBean {

    private int publishType;

    public EventBusTaskBean(int type) {
        this.publishType = type;
    }

    public int getMessage() {
        return publishType;
    }

    public void setMessage(int type) {
        this.publishType = type;
    }
}

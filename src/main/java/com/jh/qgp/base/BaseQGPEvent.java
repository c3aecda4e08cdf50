package com.jh.qgp.base;

/**
 * Event of the goods pages. The tag is the model of the page that asked, so a page acts only on
 * answers to its own requests.
 */
public class BaseQGPEvent {
    private Object tag;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}

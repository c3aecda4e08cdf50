/*
 * Carries the raw delete reply string, which is empty when the delete request threw.
 */
package com.jh.news.mypublish.model.dto;

public class DelResultEvent {
    /**
     * 请求删除后返回的字符串
     */
    public String resulst;

    public String getResulst() {
        return resulst;
    }

    public void setResulst(String resulst) {
        this.resulst = resulst;
    }
}

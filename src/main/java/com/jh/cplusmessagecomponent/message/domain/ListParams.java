/*
 * Holds one string flag, isList, read and written through plain accessors.
 */
package com.jh.cplusmessagecomponent.message.domain;

public class ListParams {
    private String isList;


    public String getIsList() {
        return isList;
    }

    public void setIsList(String isList) {
        this.isList = isList;
    }
}

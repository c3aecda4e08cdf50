package com.jh.publicintelligentsupersion.model;

/**
 * One choice of a picker: its id and the text shown for it.
 */
public class DataString {
    private String id;
    private String str;

    public DataString() {
    }

    public DataString(String id, String str) {
        this.id = id;
        this.str = str;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}

package com.jh.intelligentcommunicate.dto.result;

/**
 * One saved search key of the notice search, with its row id.
 */
public class HistorySearchKeyDTO {
    private int id;
    private String key;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}

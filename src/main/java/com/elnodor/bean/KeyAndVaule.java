package com.elnodor.bean;

import java.util.List;

public class KeyAndVaule {
    private String Key;
    private List<String> Vaule;

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public List<String> getVaule() {
        return Vaule;
    }

    public void setVaule(List<String> vaule) {
        Vaule = vaule;
    }
}

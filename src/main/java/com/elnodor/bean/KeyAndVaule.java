package com.elnodor.bean;


public class KeyAndVaule {
    private String Key;
    private Object Vaule;

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public Object getVaule() {
        return Vaule;
    }

    public void setVaule(Object vaule) {
        Vaule = vaule;
    }
}

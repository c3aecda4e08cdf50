package com.jh.qgp.goods.dto;

public class ConditionType {
    public String condition1;
    public String condition2;
}

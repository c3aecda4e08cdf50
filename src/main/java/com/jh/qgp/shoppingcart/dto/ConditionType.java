package com.jh.qgp.shoppingcart.dto;

public class ConditionType {
    public String condition1;
    public String condition2;
}

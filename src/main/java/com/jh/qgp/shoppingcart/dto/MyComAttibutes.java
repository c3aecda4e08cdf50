package com.jh.qgp.shoppingcart.dto;

public class MyComAttibutes {
    private String Attribute;
    private String SecondAttribute;

    public String getAttribute() {
        return Attribute;
    }

    public String getSecondAttribute() {
        return SecondAttribute;
    }
}

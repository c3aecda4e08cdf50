/*
 * Serializable bean that pairs a commodity id with up to two attribute names and their ids. It
 * holds no logic beyond getters, setters and a toString that prints every field.
 */
package com.jh.qgp.qgppubliccomponentinterface.dto;

import java.io.Serializable;

/**
 * 商品属性
 */
public class MyComAttibutes implements Serializable {
    /**
     * Fixed at 1L rather than computed, so the serialized form is matched by this value and not by
     * the field layout.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 第一属性
     */
    private String Attribute;
    /**
     * 第一属性ID
     */
    private String AttributeId;
    /**
     * 商品id
     */
    private String CommodityId;
    /**
     * 第二属性
     */
    private String SecondAttribute;
    /**
     * 第二属性ID
     */
    private String SecondAttributeId;

    public String getAttribute() {
        return Attribute;
    }

    public void setAttribute(String attribute) {
        Attribute = attribute;
    }

    public String getAttributeId() {
        return AttributeId;
    }

    public void setAttributeId(String attributeId) {
        AttributeId = attributeId;
    }

    public String getCommodityId() {
        return CommodityId;
    }

    public void setCommodityId(String commodityId) {
        CommodityId = commodityId;
    }

    public String getSecondAttribute() {
        return SecondAttribute;
    }

    public void setSecondAttribute(String secondAttribute) {
        SecondAttribute = secondAttribute;
    }

    public String getSecondAttributeId() {
        return SecondAttributeId;
    }

    public void setSecondAttributeId(String secondAttributeId) {
        SecondAttributeId = secondAttributeId;
    }

    @Override
    public String toString() {
        // Concatenates all five fields in declaration order. A null field prints as the text null
        // rather than throwing.
        return "MyComAttibutes [Attribute=" + Attribute + ", AttributeId=" + AttributeId + ", CommodityId=" + CommodityId
                + ", SecondAttribute=" + SecondAttribute + ", SecondAttributeId=" + SecondAttributeId + "]";
    }

}

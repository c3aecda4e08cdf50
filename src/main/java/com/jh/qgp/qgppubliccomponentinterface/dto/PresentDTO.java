package com.jh.qgp.qgppubliccomponentinterface.dto;

import java.util.List;

/**
 * One gift of a gift promotion: id, name, picture, count per bought item and its attributes.
 */
public class PresentDTO {
    private String Id;
    private String Name;
    private String Pic;
    private int Number;
    private List<MyComAttibutes> SKU;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getPic() {
        return Pic;
    }

    public int getNumber() {
        return Number;
    }

    public List<MyComAttibutes> getSKU() {
        return SKU;
    }
}

/*
 * Bean for one specification: an id, a name, and an attribute stored both as an int and as a
 * string.
 */
package com.jh.qgp.qgppubliccomponentinterface.interfaces;

public class SpecificationsDTO {
    private String Id;
    private int Attribute;
    /**
     * Independent of the int Attribute field; setting one form does not update the other.
     */
    private String strAttribute;
    private String Name;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getAttribute() {
        return Attribute;
    }

    public void setAttribute(int attribute) {
        Attribute = attribute;
    }

    public String getStrAttribute() {
        return strAttribute;
    }

    public void setStrAttribute(String strAttribute) {
        this.strAttribute = strAttribute;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}

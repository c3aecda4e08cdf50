/*
 * Holds a times value and a name, both strings, set either by the two-argument constructor or by
 * setters; the public fields can also be read directly.
 */
package com.jh.business.net.returnDto;

public class InspectResultItem {

    public String Times;
    public String Name;

    public String getTimes() {

        return Times;

    }



    public void setTimes(String times) {

        Times = times;

    }



    public String getName() {

        return Name;

    }



    public void setName(String name) {

        Name = name;

    }



    public InspectResultItem(String times, String name) {
        this.Times = times;
        this.Name = name;
    }



    public InspectResultItem() {
    }

}

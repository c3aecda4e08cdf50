/*
 * Single-method listener that receives the newly selected year as an int.
 */
package com.jh.precisecontrolcom.selfexamination.interfaces;

public interface IGetYearChangeListener {

    void yearChanged(int year);
}

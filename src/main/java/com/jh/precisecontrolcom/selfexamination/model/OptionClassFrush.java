/*
 * An empty class with no fields or methods; its instances carry no data.
 */
package com.jh.precisecontrolcom.selfexamination.model;

public class OptionClassFrush {

}

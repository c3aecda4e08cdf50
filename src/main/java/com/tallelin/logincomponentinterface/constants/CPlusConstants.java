/*
 * Holds the name string for the cplus component as one public static field that is not final.
 */
package com.tallelin.logincomponentinterface.constants;

public class CPlusConstants {
    public static String CPLUS_COMPONENT_NAME = "cplus";
}

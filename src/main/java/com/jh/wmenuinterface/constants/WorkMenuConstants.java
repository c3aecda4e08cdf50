/*
 * Holds one shared constant, the work menu component name string.
 */
package com.jh.wmenuinterface.constants;

public class WorkMenuConstants {

    public static final String COMPONENTNAME = "JH_WorkMenu";

}

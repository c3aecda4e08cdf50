/*
 * Holds the fixed tag string that identifies the black box component.
 */
package com.jh.blackboxinterface.constants;

public class BlackBoxConstants {
    public static final String  COMPONENTNAME = "JH_BlackBox";       //黑匣子组件标志constants
}

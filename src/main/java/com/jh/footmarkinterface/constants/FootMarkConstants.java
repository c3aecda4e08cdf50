/*
 * Holds the footmark component name as a shared string constant.
 */
package com.jh.footmarkinterface.constants;

public class FootMarkConstants {
    /**
     * 足迹component
     */
    public static String FOOTMARK_COMPONENT_NAME = "footmark";
}

/*
 * Holds the Cordova component name in a public static field. It is not final, so any code can
 * reassign it.
 */
package com.pelmedor.cordovaInterface.constants;

public class CordovaConstants {
    /**********************************************************
     <p/>
     *公共  组件名称
     <p/>
     ***********************************************************/
    public static String CORDOVA_COMPONENT_NAME = "cordova";
}

/*
 * Holds the mutable static package name string used by the camera tool interfaces.
 */
package com.jh.camlinterface.contants;

public class JhCamContants {
    public static String JHCAMTOOLCOMCONTANTS = "jhcameratool";//接口总包
}

package com.elnodor.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's cameras while it runs: those set up, those found but not set up yet, and the push
 * token.
 */
public class HiDataValue {
    public static List<MyCamera> CameraList = new ArrayList<MyCamera>();
    public static List<MyCamera> unConfigureCams = new ArrayList<MyCamera>();
    public static String XGToken;
}

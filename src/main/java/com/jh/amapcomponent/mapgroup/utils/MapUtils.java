package com.jh.amapcomponent.mapgroup.utils;

public class MapUtils {
}

package com.jh.jhcommonbaseui.utils;

public class BitmapUtil {
}

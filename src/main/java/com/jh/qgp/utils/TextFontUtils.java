package com.jh.qgp.utils;

public class TextFontUtils {
}

package com.jh.live.utils;

public class DisplayUtils {
}

package com.jh.publicintelligentsupersion.utils;

public class ViewUtils {
}

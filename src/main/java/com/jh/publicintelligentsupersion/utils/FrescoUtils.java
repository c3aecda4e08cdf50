package com.jh.publicintelligentsupersion.utils;

public class FrescoUtils {
}

package com.jh.publicintelligentsupersion.utils;

public class ImgHandleUtils {
}

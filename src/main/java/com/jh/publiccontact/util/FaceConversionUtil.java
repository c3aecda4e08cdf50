package com.jh.publiccontact.util;

public class FaceConversionUtil {
}

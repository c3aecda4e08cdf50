package com.jh.precisecontrolcom.selfexamination.utils;

public class DeviceUtils {
}

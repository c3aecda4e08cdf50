package com.jh.foodorigin.upload.utils;

/**
 * Whether the camera can be opened, and the way to the app's settings page; the patrol pages' way.
 */
public class CameraCanUseUtils extends com.jh.patrol.util.CameraCanUseUtils {
}

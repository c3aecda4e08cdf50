package com.jh.foodorigin.upload.utils;

import com.jh.patrol.util.PatrolImageWatermarkUtils;

/**
 * Writes a watermarked copy of a photo taken for a food record; the patrol pages' way.
 */
public class FoodsImageWatermarkUtils extends PatrolImageWatermarkUtils {
}

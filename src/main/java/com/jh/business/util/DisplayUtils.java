package com.jh.business.util;

/**
 * Size conversions of the patrol pages (dp to px and back).
 */
public class DisplayUtils extends com.jh.publicintelligentsupersion.utils.DisplayUtils {
}

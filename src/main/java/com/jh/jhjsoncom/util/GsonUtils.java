package com.jh.jhjsoncom.util;

import com.jh.util.GsonUtil;

/**
 * The JSON conversion under the name that the live and store parts import; it is GsonUtil's.
 */
public class GsonUtils extends GsonUtil {
}

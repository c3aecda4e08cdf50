package com.jh.util;

/**
 * The network state helpers under the name that this package's callers use; they are
 * com.jh.utils.NetUtils's.
 */
public class NetUtils extends com.jh.utils.NetUtils {
}

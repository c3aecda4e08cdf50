/*
 * Static logging helper with a DEBUG flag fixed to false and an i method.
 */
package com.jh.jhstyle.view.tkrefreshlayout.utils;

public class LogUtil {

    private static final boolean DEBUG = false;

    public static void i(String msg) {
    }

}

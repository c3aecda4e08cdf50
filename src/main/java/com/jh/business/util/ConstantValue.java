/*
 * Holds shared string keys and integer codes. The codes overlap in value (RIGHT_PROMISE and
 * SYSTEM_SIGN are both 1, RIGHT_RULES and PROMISE_SIGN both 2), so a value alone does not identify
 * its constant.
 */
package com.jh.business.util;

/**
 * 常量类
 */
public class ConstantValue {
    public static final String STORE_ID = "storeId";
    public static final String TITLE_TYPE = "titleType";

    public static final String RIGHT_TYPE = "rightType";
    public static final int RIGHT_PROMISE = 1;
    public static final int RIGHT_RULES = 2;
    public static final int PROMISE_SIGN = 2;
    public static final int SYSTEM_SIGN = 1;
    public static final int STORE_PROMISE = 4;
    public static final int STORE_SYSTEM = 3;
}

package com.jh.system.application;

public enum PhoneEnum {
    /**
     * UNKNOWN is the fallback when the phone maker matches none of the others.
     */
    UNKNOWN, // 未知
   	HTC,     // htc
   	SUMSING, // 三星
   	HUAWEI   // 华为
}

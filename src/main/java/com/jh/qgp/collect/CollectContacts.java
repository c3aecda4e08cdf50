package com.jh.qgp.collect;

/**
 * Codes of the goods pages' usage records (CoreApi.collectData): what was done, and on which
 * page. START and STOP are the same codes as the app's page enter and exit.
 */
public class CollectContacts {
    public static final String START = "0x0001";
    public static final String STOP = "0x0002";
    public static final String COLLECT = "0x0003";
    public static final String BUY = "0x0004";
    public static final String SHOPPING_CAR = "0x0005";

    public static final String GOODS_LIST = "0x0101";
    public static final String GOODS_DETAIL = "0x0102";
    public static final String MY_APPOINT = "0x0103";
}

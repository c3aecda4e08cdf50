/*
 * Holds string keys naming the foodsorigin component, a store ID and an edit flag.
 */
package com.jh.foodsinterface.constants;

public class FoodsContants {
    public static String FOODSORIGINCOMPONENTNAME = "foodsorigin";
    public static String STORE_ID = "storeId"; //门店ID
    public static String ISCANEDIT = "isCanEdit"; //是否能编辑采购管理
}

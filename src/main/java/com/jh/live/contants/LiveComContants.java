/*
 * Shared storage key names and filter codes for the live module; the octal literals 001 to 004
 * equal 1 to 4.
 */
package com.jh.live.contants;

public class LiveComContants {

    //存储分类id的banshi
    public static String FL_BanShi = "FL_BanShi";
    //存储园区banshi的banshi
    public static String YQ_BanShi = "YQ_BanShi";
    //存储上报类别singlelist的ID
    public static String SBLB_DanLieBiaoBanShi = "SBLB_DanLieBiaoBanShi";
    //存储上报类别单列表的ID,格式为:编号~~名称~~类型id
    public static String SBLB_DanLieBiaoBanShi_3 = "SBLB_DanLieBiaoBanShi_3";

    //筛选类型-按分类
    public static final int FILTER_TYPE_CATEGORY = 001;
    //筛选类型-按地区
    public static final int FILTER_TYPE_AREA_NEARBY = 002;//地区附近
    //筛选类型-按交易市场
    public static final int FILTER_TYPE_TRADE_MARKET = 003;//交易市场
    //筛选类型-按评级
    public static final int FILTER_TYPE_GRADE = 004;//评级

    /**
     * These item codes run from 1 to 6. Unlike the filter types above, they are not final, so any
     * code can reassign them at run time.
     */
    public static int FILTER_ITEM_TYPE_CATEGORY = 1;
    public static int FILTER_ITEM_TYPE_AREA = 2;
    public static int FILTER_ITEM_TYPE_NEARBY = 3;
    public static int FILTER_ITEM_TYPE_TRADE = 4;
    public static int FILTER_ITEM_TYPE_MARKET = 5;
    public static int FILTER_ITEM_TYPE_GRADE = 6;

}

/*
 * Holds key names for simple stored values kept outside the database, plus a static
 * shared-instance field.
 */
package com.jh.news.v4.newui;

public class CustomShared {
	public static         String SPNAME         = "allofthesp";     //用来保存各种不需要保存到数据库里面的值
    public static final String NETWORKDISCONNECT = "networkdisconnect";       // 网络无链接
    public static final String RECOMMENTSREDDOT  = "recommentsreddot";  //推荐的红点
    public static final String MOREEXTERTAL = "moreextertal"; //额外需要的
    public static final String TOASTNEWSDIALOG = "toastnewsdialog";

    /**
     * Being volatile, a write to this field is seen by other threads at once.
     */
    public static volatile CustomShared customShared;
}

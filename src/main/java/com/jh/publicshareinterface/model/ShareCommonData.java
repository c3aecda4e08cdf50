/*
 * Groups constants used by the share code: package names and activity class names for addressing
 * particular external apps, package names of further messaging, social and system apps, integer
 * codes, and a name for a QR-code share.
 */
package com.jh.publicshareinterface.model;

/**分享公共数据
 */

public interface ShareCommonData {
    /**
     * Some apps get only a package name, others also one or two activity class names; a class name
     * is meaningful only together with its package.
     */
    public static final String WX_PACKAGENAME = "com.tencent.mm";
    public static final String WX_CLASS_NAME = "com.tencent.mm.ui.tools.ShareImgUI";
    public static final String WX_GROUP_CLASS_NAME = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
    
    public static final String YX_PACKAGENAME = "im.yixin";
    public static final String YX_CLASS_NAME = "im.yixin.activity.share.ShareToSnsActivity";
    public static final String YX_GROUP_CLASS_NAME = "im.yixin.activity.share.ShareToSessionActivity";
    
    public static final String QQ_PACKAGENAME = "com.tencent.mobileqq";
    public static final String QQ_CLASS_NAME = "com.tencent.mobileqq.activity.JumpActivity";
    
    public static final String LW_PACKAGENAME = "com.alibaba.android.babylon";
    
    public static final String MMS_PACKAGENAME = "com.android.mms";//短信
    public static final String MMS_SONY_PACKAGENAME = "com.sonyericsson.conversations";//索爱短信
    public static final String RENREN_PACKAGENAME = "com.renren.mobile.android";//人人
    public static final String SINAWB_PACKAGENAME = "com.sina.weibo";//新浪
    public static final String SINAWB_HD_PACKAGENAME = "com.sina.weibotab";//新浪
    public static final String TENCENTWB_PACKAGENAME = "com.tencent.WBlog";//腾讯微博
    public static final String BLUETOOTH_PACKAGENAME = "com.android.bluetooth";//蓝牙
    
    /**
     * These five codes run consecutively from 2000 to 2004 and do not overlap the values 0 and 1
     * used for the share kinds below.
     */
    public static final int WXQQ_noAppId = 2000;
    public static final int WXQQ_hasAppId = 2001;
    public static final int SinaWB = 2002;
    public static final int DefaultShareContent = 2003;
    public static final int ShareContent = 2004;//分享内容
    
    /**
     * Share kinds: 0 for an application, 1 for a news item.
     */
    public static final int shareApp = 0;//分享应用
    public static final int shareNews = 1;//分享新闻
    
    public static final String QRCODE_NAME = "qrcode_share";
}

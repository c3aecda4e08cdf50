/*
 * String codes for analytics collection: two server names, then codes for pages, clicks,
 * operations, shares, inserts, playback and other actions, grouped by feature. Values repeat
 * across groups, for example 0x0017 for both EBSHOP_HOME_PAGER and VIDEO_PLAY, 0x0006 for
 * COMMENT_LIST and COLUMNLEVEL1_CLICK, and 0x0018 for START_PAGER and AUDIO_PALY. A code therefore
 * names an action only together with the group or field it is sent in. TABLE_SERVER and
 * SERVICE_SERVER match the strings that CollectDataRule returns for the table and service servers.
 */
package com.pelmedor.commonlib.collectdata;

public class CollectDataContacts {
    /**
     * 表.服务器，主要是newsaction跟sellingservice
     */
    public final static String TABLE_SERVER = "newsaction";
    public final static String SERVICE_SERVER = "sellingservice";

    /**
     * ENTRANCE_OPER's 0x0004 is reused by COLUMNLIST_LEVEL2, and EXIT_OPER's 0x0005 is reused by
     * NEWS_CONTENT and STORE_DETAILS_EXIT.
     */
    public final static String ENTRANCE_OPER = "0x0004";
    public final static String EXIT_OPER = "0x0005";
    public final static String HOME_PAGER = "0x0003";
    public final static String MINE_PAGER = "0x0008";
    public final static String PERSONAL_PAGER = "0x0009";
    public final static String SEARCH_PAGER = "0x0007";
    public final static String SEARCH_RESULT_PAGER = "0x019a";
    /**
     * SETTING_PAGER's 0x0011 is the same value as PUBLISHENTRANCE_CLICK below.
     */
    public final static String SETTING_PAGER = "0x0011";
    public final static String ABOUT_PAGER = "0x0012";
    public final static String FEEDBACK_PAGER = "0x0013";
    public final static String ORGINFO_PAGER = "0x0014";
    /**
     * PUBLISH_PAGER's 0x0015 is also used by PRAISE_OPER.
     */
    public final static String PUBLISH_PAGER = "0x0015";
    public final static String START_PAGER = "0x0018";
    public final static String LOGIN_PAGER = "0x0019";

    /**
     * Several click codes repeat page codes: NEWSITEM_CLICK 0x0010 equals APPSHARE_PAGER,
     * ADSITEM_CLICK 0x0008 equals MINE_PAGER, and MENUITEM_CLICK 0x0007 equals SEARCH_PAGER.
     */
    public final static String NEWSITEM_CLICK = "0x0010";
    public final static String PUBLISHENTRANCE_CLICK = "0x0011";
    public final static String ADSITEM_CLICK = "0x0008";
    public final static String MENUITEM_CLICK = "0x0007";
    public final static String LEVEL2_ADSITEM_CLICK = "0x0035";
    public final static String TURN_ADSITEM_CLICK = "0x0036";
    public final static String PERSONALSHARE_CLICK = "0x0041";
    public final static String QUICK_MENU_CLICK = "0x0040";
    public final static String HYPERLINK_CLICK = "0x0021";
    public final static String LARGEIMG_CLICK = "0x0023";

    /**
     * 操作，主要是newsaction跟sellingservice
     */
    public final static String PRAISE_OPER = "0x0015";
    public final static String STEP_OPER = "0x0016";
    /**
     * Operation codes overlap page codes too: COMMENT_OPER 0x0013 equals FEEDBACK_PAGER,
     * COLLECT_OPER 0x0012 equals ABOUT_PAGER, and TAG_OPER 0x0019 equals LOGIN_PAGER.
     */
    public final static String COMMENT_OPER = "0x0013";
    public final static String REPLY_OPER = "0x0014";
    public final static String COLLECT_OPER = "0x0012";
    public final static String CONTACT_OPER = "0x0022";
    public final static String PARISE_OPERATION = "0x0048";
    public final static String TAG_OPER = "0x0019";
    public final static String REPORT_OPER = "0x0028";
    public final static String FONTS_OPER = "0x0026";
    public final static String AUTHOR_LOOK = "0x0029";
    public final static String IMAGE_SAVE = "0x0024";
    public final static String HYPERLINK_COPY = "0x0027";
    public final static String CLICK_GOODS_OPER = "0x037a";

    public final static String PUBLISH_OPER = "0x0034";

    /**
     * 精品新闻
     */
    public final static String CUSTOMIZED_NEWS_ANDROID = "0x0002";
    /**
     * The 0x0002 value just above is the same string that CollectDataRule.getSystemName returns
     * for app type 1, and CUSTOMIZED_NEWS_IOS below shares 0x0003 with HOME_PAGER.
     */
    public final static String CUSTOMIZED_SEARCH_ANDROID = "0x006a";
    public final static String CUSTOMIZED_NEWS_IOS = "0x0003";

    /**
     * 分享
     */
//    分享新闻跟分享应用的值都不一定
    public final static String APPSHARE_PAGER = "0x0010";
    /**
     * The share codes share one prefix and differ only in a trailing letter, so they must be
     * compared as whole strings rather than parsed as numbers.
     */
    public final static String SINAWB_SHARE = "0x0025a";
    public final static String TTWB_SHARE = "0x0025b";
    public final static String WX_SHARE = "0x0025d";
    public final static String QQ_SHARE = "0x0025c";
    public final static String WXFRIEND_SHARE = "0x0025e";
    public final static String OTHER_SHARE = "0x0025g";
    public final static String MMS_SHARE = "0x0025f";

    /**
     * 第三方登陆操作
     */
    public final static String THIRDLOGIN_OPERATE = "0x0037";

    /**
     * 电商首页
     */
//    新闻也使用电商首页的值
    public final static String EBSHOP_HOME_PAGER = "0x0017";

    /**
     * 视频
     */
    public final static String VIDEO_PLAY = "0x0017";

    /**
     * 图文插入操作值
     */
    public final static String VIDEO_INSERT = "0x0032";
    /**
     * Together with VIDEO_INSERT above, the insert codes run 0x0030 to 0x0033 for image, audio,
     * video and tag, in that order.
     */
    public final static String IMAGE_INSERT = "0x0030";
    public final static String TAG_INSERT = "0x0033";
    public final static String AUDIO_INSERT = "0x0031";

    /**
     * LARGEIMG_LOOK shares 0x0016 with STEP_OPER.
     */
    public final static String LARGEIMG_LOOK = "0x0016";

    /**
     * 图文播放操作值
     */
    public final static String AUDIO_PALY = "0x0018";

    /**
     * 评论列表
     */
    public final static String COMMENT_LIST = "0x0006";

    /**
     * 全屏、视频播放、分享操作
     */
    public final static String PLAY_OPERATION = "0x0046";
    public final static String FULL_OPERATION = "0x0050";
    public final static String FULL_CANCEL = "0x0051";
    public final static String SHARE_OPERATION = "0x0047";

    /**
     * 栏目一级页面切栏目列表操作
     */
    public final static String COLUMNLEVEL1_CLICK = "0x0006";
    /**
     * 栏目二级列表切栏目列表操作
     */
    public final static String COLUMNLIST_LEVEL2 = "0x0004";
    /**
     * 栏目二级页面切栏目
     */
    public final static String COLUMNLEVEL2_SWITCH = "0x0009";


    /**
     * 新闻内容详情
     */
    public final static String NEWS_CONTENT = "0x0005";

    /**
     * 热点传图操作
     */
    public final static String REPORT_OPERATION = "0x0052";
    /**
     * 热点传图举报操作
     */
    public final static String NAVIGATION_OPERATION = "0x0053";
    /**
     * 热点传图举拨打电话操作
     */
    public final static String PHONE_OPERATION = "0x0054";
    /**
     * 点击之后接口中有回调，为1是从metadata中添加的留言，为2是从本地留言实体插入数据库的留言（未评模式）
     */
    public final static String INTERFACE_PROCESS_SUN = "0x0055";
    /**
     * 点击之后接口中有回调，添加留言的数据
     */
    public final static String INTERFACE_MESSAGE_SUN = "0x0056";
    /**
     * 点击之后接口中有回调，添加评论的数据
     */
    public final static String INTERFACE_SUN_COMMENT = "0x0057";
    /**
     * 点击之后接口中有回调，从metadata中添加的留言请求失败的数据
     */
    public final static String INTERFACE_STORE_MESSAGE = "0x0058";

    /**
     * 厨房直播切换直播地址
     */
    public final static String KITCHEN_CHANGE_LIVE = "0x0059";

    /**
     * 看图操作
     */
    public final static String WATCH_LH_GRADE = "0x0060";   //连环评级
    /**
     * With WATCH_LH_GRADE above, these codes run consecutively from 0x0060 to 0x0068, one for each
     * action named in the trailing comments.
     */
    public final static String WATCH_ZZ_PROVE = "0x0061";   //最强证明
    public final static String WATCH_KANGFU = "0x0062";     //康复史
    public final static String WATCH_GIVE_LIST = "0x0063";  //赠送列表
    public final static String CHANGE_COMMENT = "0x0064";   //切换评论
    public final static String WATCH_MORE_COMMENT = "0x0065";   //查看更多评论
    public final static String WATCH_STORE_MESSAGE = "0x0066";  //播主留言
    public final static String WATCH_MESSAGE_CANCEL = "0x0067"; //取消留言
    public final static String WATCH_ALL_VIEW = "0x0068";   //提交评论
    /**
     * 筛选
     */
    public final static String SEARCH_ENTRANCE_OPER = "0x004a";

    /**
     * 餐饮
     */
    public final static String RESTAURANT_LIST_ENTER = "0x0043";
    public final static String LIVE_DETAILS_ENTER = "0x0042";
    /**
     * STORE_DETAILS shares 0x0022 with CONTACT_OPER.
     */
    public final static String STORE_DETAILS = "0x0022";
    public final static String RESTAURANT_LIST_SERCH = "0x0044";
    public final static String STORE_DETAILS_EXIT = "0x0005";
    public final static String STORE_DETAILS_BACK = "0x0045";
}

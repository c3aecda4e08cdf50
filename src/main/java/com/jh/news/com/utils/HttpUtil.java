/*
 * Builds the HTTP endpoint addresses used by the news module by joining a service base address
 * from AddressConfig with a fixed service path. The static final fields are concatenated during
 * class initialization, so they keep whatever AddressConfig returned at that moment. The static
 * methods repeat the lookup on every call, so they follow any later change in AddressConfig. Most
 * entries use the base stored under the NewsAddress key, and the rest use other keys such as
 * EBCAddress, PIPAddress, FaceShareUrl or NewsActiveAddress. AddressConfig therefore has to be
 * populated before code first reads a non-constant field or calls a method of this class.
 */
package com.jh.news.com.utils;

import com.jh.common.app.application.AddressConfig;

/**
 * Holds only static members, so the class is used without creating an instance. Its state is fixed
 * at class initialization, except for what the methods read from AddressConfig on each call.
 */
public class HttpUtil {

    /**
     * 向服务器投递头像超时时间
     */
    public final static int POST_PHOTO_READ_TIME = 30 * 1000;

    /**
     * This value and POST_PHOTO_READ_TIME are compile-time constants, so Java inlines them where
     * they are read. Reading either one does not start class initialization, and neither depends
     * on AddressConfig.
     */
    public static final String URL_NEWS_SHARE = "https://url.shortlink.example/Pelmedor.JAP.ShortUrl.SV.ShortUrlManageSV.svc/GenShortUrl";

    /*********** 连接服务器的准备工作 ***************/

    public static String getTRAINING_URL_BASE() {
        // Reads the PatrolBusinessAddress key, which is used only by NEWQUERYPARTSTRAIN below.
        // That field resolves the key once, at class initialization.
        return AddressConfig.getInstance().getAddress("PatrolBusinessAddress");
    }

    /**
     * Each call asks AddressConfig again. The constants below call this method once each while the
     * class initializes, so all of them see the base as it was at that point.
     */
    public static String getURL_BASE() {
        // The same key is read by getURL_VIP, so the two methods return identical values. Changing
        // how NewsAddress resolves moves both.
        return AddressConfig.getInstance().getAddress("NewsAddress");
    }

    public static String getURL_VIP() {
        // Returns exactly what getURL_BASE returns, because it reads the same NewsAddress key.
        return AddressConfig.getInstance().getAddress("NewsAddress");
    }

    public static String getURL_BASE_AD() {
        // The Advertisement key is not used by any field or method in this class.
        return AddressConfig.getInstance().getAddress("Advertisement");
    }


    /**
     * Static initializers run in textual order, and every getURL_BASE() call here is a separate
     * lookup. If AddressConfig changed during initialization, constants in the same class could
     * end up with different bases.
     */
    public static final String FIRSTSUBSCRIPT = getURL_BASE() + "Pelmedor.AMP.News.SV.STNewsSV.svc/INewsStageTwo/FirstSubscript";

    /**
     * The base with no path appended, so this equals the NewsAddress value as captured at class
     * initialization.
     */
    public static final String URL_IMAGE_BASE = getURL_BASE();

    /**
     * The service paths keep the server's exact form, including the interface segment such as
     * IUserQuery where the service uses one. A changed or dropped segment gives a different URL.
     */
    public static final String URL_QUERY_APPUSER_INFO = getURL_BASE()
            + "Pelmedor.AMP.News.SV.UserQuerySV.svc/IUserQuery/QueryAppUserInfo";

    public static final String URL_GET_COLLECT_STATE = getURL_BASE()
            + "Pelmedor.AMP.News.SV.FavoritesQuerySV.svc/IFavoritesQuery/QueryFavorite";

    public static final String URL_QUERY_USER_INFO_BY_ID = getURL_BASE()
            + "Pelmedor.AMP.News.SV.UserQuerySV.svc/IUserQuery/QueryUserById";

    public static final String URL_QUERY_SINGLENEWS_INFO_BY_ID = getURL_BASE()
            + "Pelmedor.AMP.News.SV.AppNewsSV.svc/IAppNews/QueryNewsById";


    public static final String URL_UPDATE_USER_INFO = getURL_BASE()
            + "Pelmedor.AMP.News.SV.UserManagerSV.svc/IUserManager/UpdateUserInfo";

    /**
     * Uses the EBCAddress base rather than the news base. It has the same service path as
     * UpDateUserOrgInfoAddress(), but this value is fixed at class initialization, while that
     * method looks the base up on each call.
     */
    public static final String URL_UPDATE_Employee_USER_INFO = AddressConfig.getInstance().getAddress("EBCAddress") + "Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/UpdateEmployeeInfo";

    // 根据条件查询报纸
    public static final String URL_PROVINCE_CITY = getURL_BASE()
            + "Pelmedor.AMP.News.SV.PaperQuerySV.svc/IPaperQuery/QueryDemonstratePapers";

    /**
     * The trailing comments on these fields describe the call; the path itself decides which
     * server operation is reached.
     */
    public static final String URL_SUBSCRIPTE_PAPER = getURL_BASE()
            + "Pelmedor.AMP.News.SV.PaperManagerSV.svc/IPaperManager/SubscriptionPaper";// 一键订阅

    public static final String URL_MANAGE_PAPER_ORDER = getURL_BASE()
            + "Pelmedor.AMP.News.SV.PaperManagerSV.svc/IPaperManager/OrderPapers";// 报纸订阅排序

    public static final String URL_QUERY_PAPER_BY_CITY = getURL_BASE()
            + "Pelmedor.AMP.News.SV.PaperQuerySV.svc/IPaperQuery/QueryPaperByCity";// 根据城市Id查询城市下的报纸
    public static final String URL_QUERY_PAPER_BY_KEY = getURL_BASE()
            + "Pelmedor.AMP.News.SV.PaperQuerySV.svc/IPaperQuery/SearchPapers";// 根据关键字查询城市下的报纸

    public static final String URL_SEARCH_NEWS = getURL_BASE()
            + "Pelmedor.AMP.News.SV.NewsQuerySV.svc/INewsQuery/SearchNewsInfos";// 分段搜索新闻

    /**
     * Unlike the earlier search paths, this one has no interface segment after ".svc". Paths are
     * copied per service and cannot be normalized to one pattern.
     */
    public static final String URL_SEARCH_NEWS_SPECIL = getURL_BASE()
            + "Pelmedor.AMP.News.SV.EnterpriseSV.svc/SearchNewsInfos";
    /**
     * Goes to the AppNews4SV service rather than EnterpriseSV, although its name pairs it with the
     * field above.
     */
    public static final String URL_SEARCH_NEWS_SPECIL_BY_TAG = getURL_BASE()
            + "Pelmedor.AMP.News.SV.AppNews4SV.svc/QueryNewsByTag";

    /**
     * AppParts, GetSyncData and GetHotspotNews in the next fields all sit on the same news base.
     * They differ only in the service path.
     */
    public static final String URL_QUERY_NEWS = getURL_BASE()
            + "Pelmedor.AMP.News.SV.AppNewsSV.svc/IAppNews/AppParts";// 查询新闻列表

    public static final String URL_QUERYMODIFY_NEWS = getURL_BASE()
            + "Pelmedor.AMP.News.SV.AppNewsSV.svc/IAppNews/GetSyncData";// 查询更新的新闻列表数据

    /**
     * Shares the GetSyncData operation name with URL_QUERYMODIFY_NEWS but on AppNews2SV without an
     * interface segment, so the two resolve to different endpoints.
     */
    public static final String URL_SYNC_NEWS = getURL_BASE()
            + "Pelmedor.AMP.News.SV.AppNews2SV.svc/GetSyncData";// 查询新闻的更新信息

    public static final String URL_QUERY_HOT_SPOT_NEWS = getURL_BASE()
            + "Pelmedor.AMP.News.SV.NewsQuerySV.svc/INewsQuery/GetHotspotNews";// 查询热点新闻

    public static final String URL_MANAGE_ADD_TO_FAVOURITE = getURL_BASE()
            + "Pelmedor.AMP.News.SV.FavoritesManagerSV.svc/IFavoritesManager/AddAppFavorite";// 单条新闻收藏

    public static final String URL_MANAGE_PRAISE = getURL_BASE()
            + "Pelmedor.AMP.News.SV.NewsManagerSV.svc/INewsManager/UpdateNewsPraises";// 单条新闻点赞

    /**
     * The favourite endpoints here pair with URL_GET_COLLECT_STATE and QUERYFAVORITECOUNT. All of
     * them use the FavoritesManagerSV or FavoritesQuerySV services on the news base.
     */
    public static final String URL_QUERY_MY_FAVOURITES_NEW = getURL_BASE()
            + "Pelmedor.AMP.News.SV.FavoritesQuerySV.svc/IFavoritesQuery/NewQueryAppNewsFavorites";// 查询所有的收藏的新闻

    public static final String URL_MANAGE_REMOVE_FAVOURITE = getURL_BASE()
            + "Pelmedor.AMP.News.SV.FavoritesManagerSV.svc/IFavoritesManager/RemoveAppFavorite";

    /**
     * The batch variant differs from the single remove only by the trailing "Batch" in the
     * operation name.
     */
    public static final String URL_MANAGE_REMOVE_FAVOURITE_BATCH = getURL_BASE()
            + "Pelmedor.AMP.News.SV.FavoritesManagerSV.svc/IFavoritesManager/RemoveAppFavoriteBatch";

    public static final String URL_QUERY_NEWS_COMMENTS = getURL_BASE()
            + "Pelmedor.AMP.News.SV.CommentQuerySV.svc/ICommentQuery/QueryNewsComments";

    /**
     * The comment endpoints that follow all use CommentQuerySV. Most include the ICommentQuery
     * segment; URL_QUERY_MYCOMMENTS_NEW does not.
     */
    public static final String URL_QUERY_NEWS_COMMENTS_NEW = getURL_BASE()
            + "Pelmedor.AMP.News.SV.CommentQuerySV.svc/ICommentQuery/QueryAppNewsCommentsNew";// 查询新闻评论，不包含回复

    public static final String URL_QUERY_NEWS_REPLY = getURL_BASE()
            + "Pelmedor.AMP.News.SV.CommentQuerySV.svc/ICommentQuery/QueryAppNewsReplyComments";

    public static final String URL_QUERY_MYCOMMENTS = getURL_BASE()
            + "Pelmedor.AMP.News.SV.CommentQuerySV.svc/ICommentQuery/QueryAppUserCommentsExReplayNew";// 查询单条评论评论

    public static final String URL_QUERY_MYCOMMENTS_NEW = getURL_BASE()
            + "Pelmedor.AMP.News.SV.CommentQuerySV.svc/QueryAppMyComments";// 查询单条评论（新闻+消息）

    /**
     * Lives on AppNews2SV rather than CommentQuerySV, even though it concerns comments.
     */
    public static final String URL_SYNC_MYCOMMENTS = getURL_BASE()
            + "Pelmedor.AMP.News.SV.AppNews2SV.svc/GetCommentSyncData";// 同步评论信息

    public static final String URL_QUERY_MY_COMMENTS = getURL_BASE()
            + "Pelmedor.AMP.News.SV.CommentQuerySV.svc/ICommentQuery/QueryUserComments";// 查询用户评论（大新闻）

    public static final String URL_QUERY_REPLYMY_COMMENTS = getURL_BASE()
            + "Pelmedor.AMP.News.SV.CommentQuerySV.svc/ICommentQuery/QueryAppReplyUserComments";

    public static final String URL_QUERY_MYAPP_COMMENTS = getURL_BASE()
            + "Pelmedor.AMP.News.SV.CommentQuerySV.svc/ICommentQuery/QueryAppUserComments";// 查询用户评论（我的应用）

    public static final String URL_MANAGE_POST_COMMENTS = getURL_BASE()
            + "Pelmedor.AMP.News.SV.CommentManagerSV.svc/ICommentManager/SendCommentScoreNew";

    /**
     * Both photo upload endpoints share UserManagerSV. This one targets SetUserPhotoBase64, and
     * the next targets SetUserPhoto. The POST_PHOTO_READ_TIME value of 30 * 1000 = 30000 sits next
     * to them.
     */
    public static final String URL_MANAGE_POST_USER_PHOTO = getURL_BASE()
            + "Pelmedor.AMP.News.SV.UserManagerSV.svc/IUserManager/SetUserPhotoBase64";

    public static final String URL_MANAGE_POST_USER_PHOTO_FILESERVICE = getURL_BASE()
            + "Pelmedor.AMP.News.SV.UserManagerSV.svc/IUserManager/SetUserPhoto";

    public static final String URL_MANAGE_DELETE_COMMENTS = getURL_BASE()
            + "Pelmedor.AMP.News.SV.CommentManagerSV.svc/ICommentManager/DeleteComment";

    public static final String URL_MANAGE_CLEAR_COMMENTS = getURL_BASE()
            + "Pelmedor.AMP.News.SV.CommentManagerSV.svc/ICommentManager/DeleteAllComments";

    /**
     * The string ends in an empty id query parameter, so anything appended becomes its value. For
     * example, appending 42 gives the base followed by "Newsbrowse/GetNews?id=42".
     */
    public static final String URL_NEWS_BROWSER = getURL_BASE()
            + "Newsbrowse/GetNews?id=";


    /**
     * The operation segment is spelled ApplyPapaer and must stay exactly as written to match the
     * server path.
     */
    public static final String URL_NEWS_APPLY_COMPANY_INFO = getURL_BASE()
            + "Pelmedor.AMP.News.SV.EnterpriseManagerSV.svc/Enterprise/ApplyPapaer";// 申请入驻


    /**
     * 全屏起始广告图
     */
    public static final String GetAppPackFaceStartImg = AddressConfig.getInstance().getAPPAddress() + "Pelmedor.AMP.App.BP.AppManagerBP.svc/GetAppPackFaceStartImg";

    /**
     * 实时在线人数
     */
    public static final String QUERY_ONLINE_NUMBER = AddressConfig.getInstance().getAddress("DSSAddress") + "pelmedor.amp.dss.sv.dsssv.svc/getonlinenumber";

    /**
     * 发送爆料
     */

    public static final String SEND_REVELATIONS = getURL_BASE() + "Pelmedor.AMP.News.SV.AppNews2SV.svc/SendRevelations";

    /**
     * 删除爆料记录
     */

    public static final String DELETE_REVELATIONS = getURL_BASE() + "Pelmedor.AMP.News.SV.AppNews2SV.svc/DeleteRevelations";

    /**
     * The revelation send, delete, delete-all and query endpoints all live on AppNews2SV under the
     * news base.
     */
    public static final String DELETE_ALL_REVELATIONS = getURL_BASE() + "Pelmedor.AMP.News.SV.AppNews2SV.svc/DeleteAllRevelations";

    public static final String QUERY_REVELATIONS = getURL_BASE() + "Pelmedor.AMP.News.SV.AppNews2SV.svc/QueryRevelations";


    /**
     * Resolved once at class initialization like the other field constants. Its service path
     * starts with AppNews2SV.
     */
    public static final String GET_AUTO_CONTENT_BY_APPID = getURL_BASE() + "Pelmedor.AMP.News.SV.AppNews2SV.svc/GetAutoContentByAppId";


    /**
     * 查询推荐的文章ID
     */
    public static final String QUERYRECOMMEND = getURL_BASE() + "Pelmedor.AMP.News.SV.EnterpriseSV.svc/QueryRecommends";

    /**
     * 查询推荐的文章列表
     */
    public static final String QUERYRECOMMENDLIST = getURL_BASE() + "Pelmedor.AMP.News.SV.EnterpriseSV.svc/QueryRecommendByNewsId";

    /**
     * 查询推荐的文章新列表
     */
    public static final String QUERYRECOMMENDLISTNEW = getURL_BASE() + "Pelmedor.AMP.News.SV.EnterpriseSV.svc/NewQueryRecommendByNewsId";
    /**
     * 校验App是否停用
     */
    public static final String CHECKAPPISSTOP = getURL_BASE() + "Pelmedor.AMP.News.SV.AppNews3SV.svc/CheckApp";
    /**
     * 查询某应用下面的一个有效首页Id
     */
    public static final String QUERYFIRSTPARTID = getURL_BASE() + "Pelmedor.AMP.News.SV.AppNews3SV.svc/QueryFirstPartId";
    /**
     * 查询某应用下面的首页信息
     */
    public static final String QUERYFIRSTPARTS = getURL_BASE() + "Pelmedor.AMP.News.SV.AppNews4SV.svc/QueryFirstPartsAllV1";


    /**
     * 查询首页轮播的图
     */
    public static final String QUERYTURNVIEWINFO = getURL_BASE() + "Pelmedor.AMP.News.SV.AppNews5SV.svc/GetHomeSlidingIcons";


    /**
     * 根据应用Id，查询应用图标等
     */
    public static final String QUERYAPPICON = AddressConfig.getInstance().getAddress("FaceShareUrl") + "Pelmedor.AMP.App.SV.StartImgSV.svc/GetNewAppById";

    /**
     * 获取应用背景图（新接口）
     */
    public static final String APPROVAL_BG_TRUE = AddressConfig.getInstance().getAddress("FaceShareUrl") + "Pelmedor.AMP.App.SV.StartImgSV.svc/GetNewAppBackgroundImage";

    /**
     * 获取应用背景图
     */
    public static final String APPROVAL_BG_FALSE = AddressConfig.getInstance().getAddress("FaceShareUrl") + "Pelmedor.AMP.App.SV.StartImgSV.svc/GetAppBackgroundImage";


    /**
     * 根据分类，查询模型车首页热点
     */
    public static final String QUERYPARTSCAR = getURL_BASE() + "Pelmedor.AMP.News.SV.AppNews3SV.svc/QueryPartsCarNews";

    /**
     * 根据分类，查询图集
     */
    public static final String QUERYPHOTOS = getURL_BASE() + "Pelmedor.AMP.News.SV.AppNews3SV.svc/QueryPhotos";

    /**
     * 根据分类，查询新闻
     */
    public static final String QUERYPARTS = getURL_BASE() + "Pelmedor.AMP.News.SV.AppNews5SV.svc/QueryNews";

    /**
     * 根据分类，查询新闻  new
     */
    public static final String NEWQUERYPARTS = getURL_BASE() + "Pelmedor.AMP.News.SV.AppNews5SV.svc/NewQueryNews";
    //巡检新闻接口
    public static final String NEWQUERYPARTSTRAIN = getTRAINING_URL_BASE() + "Pelmedor.AMP.RIP.SV.TrainingSV.svc/GetNewsWithTrainingInfo";


    /**
     * 根据查询首屏查询最新的模型车
     **/

    public static final String QUERYFIRSTCARPAGE = getURL_BASE() + "Pelmedor.AMP.News.SV.AppNews5SV.svc/QueryFirstNews";

    /**
     * 根据查询首屏查询最新的资讯 new
     **/

    public static final String NEWQUERYFIRSTCARPAGE = getURL_BASE() + "Pelmedor.AMP.News.SV.AppNews5SV.svc/NewQueryFirstNews";


    /**
     * 根据查询首屏查询最新的模型车
     **/

    public static final String QUERYFIRSTPAGE = getURL_BASE() + "Pelmedor.AMP.News.SV.AppNews3SV.svc/QueryFirstPage";


    /**
     * 根据新闻ID组查询新闻的浏览数据
     **/
    public static final String QUERYVIEWCOUNT = getURL_BASE() + "Pelmedor.AMP.News.SV.AppNews3SV.svc/QueryViewCount";


    /**
     * 根据新闻ID组查询新闻的收藏数
     **/
    public static final String QUERYFAVORITECOUNT = getURL_BASE() + "Pelmedor.AMP.News.SV.FavoritesQuerySV.svc/IFavoritesQuery/QueryFavoriteCount";


    /**
     * 查询当前招商负责人的模型车数量
     **/
    public static final String QUERYNEWSBYAUTHORID = getURL_BASE() + "Pelmedor.AMP.News.SV.EnterpriseSV.svc/QueryNewsByAuthorId";

    /**
     * 查询新闻的招商负责人列表
     **/
    public static final String GETAUTHORSBYNEWSID = getURL_BASE() + "Pelmedor.AMP.News.SV.EnterpriseSV.svc/GetAuthorsByNewsId";

    /**
     * 签到地址
     */
    public static final String CHECKINLOCATION = AddressConfig.getInstance().getAddress("PIPAddress") + "Pelmedor.AMP.PIP.BP.UserExtendAttrSetBP.svc/AddUserAttrInfo";

    /**
     * 获取签到地址
     */
    public static final String GETUSERLOCATIONPICK = AddressConfig.getInstance().getAddress("PIPAddress") + "Pelmedor.AMP.PIP.BP.UserExtendAttrSetBP.svc/GetAttrInfoByAppId";
    /**
     * 获取用户签到地址
     */
    public static final String GETUSERLOCATION = AddressConfig.getInstance().getAddress("PIPAddress") + "Pelmedor.AMP.PIP.BP.UserExtendAttrSetBP.svc/GetUserAttrInfoById";

    /**
     * 获取我的发布
     */
    public static final String GETMYPUBLISH = AddressConfig.getInstance().getAddress("NewsAddress") + "Pelmedor.AMP.News.SV.MPulishedSV.svc/QueryNativeData";
    /**
     * 删除手机的新闻
     */
    public static final String DELETEMYPUBLISH = AddressConfig.getInstance().getAddress("NewsAddress") + "Pelmedor.AMP.News.SV.MPulishedSV.svc/DeleteNewsFromPhone";


    /**
     * From here on, each endpoint is a method, so the base is read from AddressConfig on every
     * call. A base that changes after startup is seen here, unlike in the fields above.
     */
    public static String COMPANY_NUMBER() {
        return AddressConfig.getInstance().getAddress("CCPESAddress") + "Pelmedor.AMP.CCP.SV.MenuSV.svc/GetEnterpriseInfo";
    }

    // 查询当前用户中是否存在该组织机构用户
    public static String CHECK_ORG_USER_STATUS() {
        // Reads EBCAddress at call time, the same key that URL_UPDATE_Employee_USER_INFO captured
        // at class initialization.
        return AddressConfig.getInstance().getAddress("EBCAddress") + "Pelmedor.AMP.EBC.SV.OrganizationQuerySV.svc/CheckOrgUser";
    }

    // 获取用户信息
    public static String GetEmployeeInfo() {
        return AddressConfig.getInstance().getAddress("EBCAddress") + "Pelmedor.AMP.EBC.BP.EmployeeBP.svc/GetEmployeeInfo";
    }

    // 获取布局公用信息的地址
    public static String GetLayoutMenu() {
        // Uses the BACAddressCustom key, which no other member of this class reads.
        return AddressConfig.getInstance().getAddress("BACAddressCustom") + "Pelmedor.AMP.BAC.BP.CreateTemplateAPKBP.svc/GetAppLayoutMenuInfo";
    }

    // 获取用户信息和标签
    public static String GetUserInfoAndTags() {
        // Goes through getURL_BASE, so it follows the NewsAddress key at call time.
        return getURL_BASE() + "Pelmedor.AMP.News.SV.EnterpriseSV.svc/GetUserInfoAndTags";
    }

    //获取vip用户信息
    public static String GetVIPInfoWebAddress() {
        // The configuration key and the method share the name GetVIPInfoWebAddress.
        return AddressConfig.getInstance().getAddress("GetVIPInfoWebAddress") + "Pelmedor.AMP.AVM.BP.UserToVipTypeBP.svc/GetUserToVipType";
    }

    //获取PIP服务地址
    public static String GetPIPAddress() {
        // Returns the bare PIP base. The two methods below build on it, so a change to how
        // PIPAddress resolves reaches all three.
        return AddressConfig.getInstance().getAddress("PIPAddress");
    }

    //获取用户扩展信息的地址
    public static String GetUserExInfoAddress() {
        // Built from GetPIPAddress() on each call. The check-in fields above read the same key
        // directly, but only once.
        return GetPIPAddress() + "Pelmedor.AMP.PIP.SV.PIPQuerySV.svc/GetUserExInfo";
    }

    //更新用户扩展信息
    public static String UpDateUserExInfoAddress() {
        // The operation is AddUserExInfo on PIPQuerySV, on the same base and service as
        // GetUserExInfoAddress.
        return GetPIPAddress() + "Pelmedor.AMP.PIP.SV.PIPQuerySV.svc/AddUserExInfo";
    }

    //获取e展网活动列表
    public static String GetESNetList() {
        // Reads the ZPH key, which no other member uses.
        return AddressConfig.getInstance().getAddress("ZPH") + "Pelmedor.AMP.ZPH.SV.ActivitySV.svc/GetActivityList";
    }

    //查询用户所属组织机构
    public static String getUserOrgInfoAddress() {
        return AddressConfig.getInstance().getAddress("EBCAddress") + "Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/GetEmployeeInfoForPC";
    }

    //更新考勤用户信息
    public static String UpDateUserOrgInfoAddress() {
        // Resolves to the same string as URL_UPDATE_Employee_USER_INFO while the EBCAddress base
        // is unchanged. This version re-reads the base on each call.
        return AddressConfig.getInstance().getAddress("EBCAddress") + "Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/UpdateEmployeeInfo";
    }

    //二维码地址
    public static String GetQRCodeUrl() {
        // The QR code service sits on the PIP base, but is read directly from AddressConfig rather
        // than through GetPIPAddress().
        return AddressConfig.getInstance().getAddress("PIPAddress") + "Pelmedor.AMP.PIP.SV.QRCodeSV.svc/GetQRCode";
    }

    // 活动接口
    public static String GetNewsActive() {
        // Uses NewsActiveAddress instead of NewsAddress, although the path names a News service.
        // The two keys may point at different hosts.
        return AddressConfig.getInstance().getAddress("NewsActiveAddress") + "Pelmedor.AMP.News.SV.EnterpriseSV.svc/GetHomeRecommend";
    }

    // 活动，指挥部附件信息
    public static String GetNewsFileInfo() {
        // Shares the NewsActiveAddress base with GetNewsActive and calls the AppNews5SV service,
        // which the field constants reach through the NewsAddress base.
        return AddressConfig.getInstance().getAddress("NewsActiveAddress") + "Pelmedor.AMP.News.SV.AppNews5SV.svc/GetNewsAttachments";
    }
}

/*
 * Builds the endpoint URLs that the live and store screens call, as plain strings. A small set of
 * base getters each read one named key from AddressConfig.getInstance(). Nearly every endpoint
 * getter joins one of those bases to a fixed service path. The exceptions are getEziveToken and
 * getEziveList, which return fixed absolute strings, and getLiveStoreVideoListUrl, which returns
 * the base alone. Nothing is cached or checked: each call repeats the config lookup, and the path
 * is appended with no separator, so the configured base must already end with any slash it needs.
 * Several getters reach the same key by different routes, such as getIuStoreJob,
 * getNinePlaceBaseAddress and getRipxBaseAddress.
 */
package com.jh.live.utils;

import com.jh.common.app.application.AddressConfig;
import com.jh.util.LogUtil;

/**
 * Holds only static methods and no fields, so there is no shared state between calls; each result
 * depends only on what AddressConfig returns at that moment.
 */
public class HttpUtils {

    /**
     * Base for the LiveManageSV endpoints below. If AddressConfig has no value and returns null,
     * each URL built on this starts with the text null, because Java string concatenation renders
     * a null reference that way.
     */
    public static String getLVPAddress(){
       return AddressConfig.getInstance().getAddress("LvpAddress");
    }

    public static String getSNSAddress(){
        return AddressConfig.getInstance().getAddress("SNSAddress");
    }

    /**
     * Base for GetQuantizationMethod, IsNeedSetScore and getPatrolInspectTimesInfo, which all use
     * the QuantizationSV or InspectSV paths under the PatrolBusinessAddress key.
     */
    public static String GetPIPAddress() {
        return AddressConfig.getInstance().getAddress("PatrolBusinessAddress");
    }
    /**
     * Base of most endpoints in this class, used directly and also through getIuStoreJob and
     * getNinePlaceBaseAddress. Changing this key's value therefore moves the store,
     * business-entry, comment, detail and nine-grid calls together.
     */
    public static String getIuStoreAddress() {
        return AddressConfig.getInstance().getAddress("IuStoreAddress");
    }
    /**
     * Base for the api/ and ui/ paths, such as inspection statistics, the video-analysis pages and
     * the undertaking lists. getRipxBaseAddress reads this same key through its own lookup.
     */
    public static String getPatrolCheckRipxAddress() {
        return AddressConfig.getInstance().getAddress("PatrolCheckRipxAddress");
    }
    public static String getStoreAddress() {
        return AddressConfig.getInstance().getAddress("StoreAddress");
    }
    /**
     * Only getUserLiveAuth builds on this base.
     */
    public static String getEBCAddress() {
        return AddressConfig.getInstance().getAddress("EBCAddress");
    }


    /**
     * Only getGroupsOfUser builds on this base, even though the path it appends names an SNS
     * service.
     */
    public static String getUGMAddress() {
        return AddressConfig.getInstance().getAddress("UGMAddress");
    }
    public static String getLVCAddress() {
        return AddressConfig.getInstance().getAddress("LvcAddress");
    }

    public static String getSignAddress() {
        return AddressConfig.getInstance().getAddress("SignAddress");
    }

    /**
     * Returns a base address rather than a finished page URL; getAStroeH5Url appends the page path
     * to it.
     */
    public static String getPatrolRulesDetails() {
        return AddressConfig.getInstance().getAddress("PatrolPromiseH5");
    }

    /**
     * 获取食药IndexH5地址
     * @return
     */
    public static String getStoreIndexAddress() {
        // Base used by getFoodSafetyIndex and getFoodSafetyIndexH5, which append a controller path
        // and an HTML page path.
        return AddressConfig.getInstance().getAddress("StoreIndexAddress");
    }

    //直播 点赞   旧版的直播点赞接口
    public static String getLivePraiseUrl() {
        // Joins the LVP base and the service path directly. With a base of B/, the result is
        // B/Pelmedor.AMP.LVP.SV.LiveManageSV.svc/praiseLive. A base without a trailing slash would
        // merge the last base segment with the service name.
        return getLVPAddress() + "Pelmedor.AMP.LVP.SV.LiveManageSV.svc/praiseLive";
    }
    //直播 第一个界面
    public static String getFirstPageSources() {
        return getLVPAddress() + "Pelmedor.AMP.LVP.SV.LiveManageSV.svc/getFirstPageSources";
    }

  //获取评论的信息
    public static String getLiveCommentUrl() {
        // Built on the SNS base rather than LVP, so loading comments follows the SNSAddress
        // configuration even though the surrounding getters are live endpoints.
        return getSNSAddress() + "Pelmedor.AMP.SNS.SV.CommentQuerySV.svc/GetCommentsByShowType";
    }

    public static String getLiveCategorysNewUrl() {
        return getLVPAddress() + "Pelmedor.AMP.LVP.SV.LiveManageSV.svc/getLiveCategorysNew";
    }

    public static String getJhLiveTabsUrl() {
        return getLVPAddress() + "Pelmedor.AMP.LVP.SV.LiveManageSV.svc/getJhLiveTabs";
   }

    public static String getLiveSourcesNewUrl() {
        return getLVPAddress() + "Pelmedor.AMP.LVP.SV.LiveManageSV.svc/getLiveSourcesNew";
    }

    public static String getLiveStoreToBossArea() {
           // Sits among the live getters but uses the IuStoreAddress base, so it changes with the
           // store configuration, not the LVP one.
           return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.StoreExposureSV.svc/getStoreInitialSwitch";
       }

    public static String getLiveDetailNewUrl() {
        return getLVPAddress() + "Pelmedor.AMP.LVP.SV.LiveManageSV.svc/getLiveDetail_Auth";
    }

    public static String getLiveDetailByStoreIdUrl() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.StoreQuery3SV.svc/getLiveDetailByStoreId_Auth";
    }

    public static String getStoreQRcodeUrl() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.StoreQuerySV.svc/getStoreQRCode";
    }

    public static String getCamerasData() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.StoreSV.svc/GetCamerasList";
    }

    public static String getPayUrls() {
        // Uses a controller-style path with no .svc segment, on the same IuStoreAddress base as
        // the service endpoints.
        return  getIuStoreAddress() + "DeliveryManage/ContinueCharge";
    }

    public static String getCacheEquFiles() {
        return  getIuStoreAddress() + "Pelmedor.AMP.Store.SV.CacheEquManageSV.svc/GetCacheEquFiles";
    }

    public static String getEquCacheRecords() {
        return  getIuStoreAddress() + "Pelmedor.AMP.Store.SV.CacheEquManageSV.svc/GetEquCacheRecords";
    }

    public static String getDeviceAbility() {
        return  getIuStoreAddress() + "Pelmedor.AMP.Store.SV.StoreDetailSV.svc/getDeviceAbility";
    }

    public static String getCloudStorageService() {
        return  getIuStoreAddress() + "Pelmedor.AMP.Store.SV.CacheEquManageSV.svc/GetCloudStorageService";
    }

    /**
     * Same LiveManageSV service as getFirstPageSources, but a separate operation name, so the two
     * getters reach different endpoints.
     */
    public static String getFirstPageSourcesNewUrl() {
        return getLVPAddress()+"Pelmedor.AMP.LVP.SV.LiveManageSV.svc/getFirstPageSourcesNew";
    }

    public static String getJHLiveAuthKeyUrl() {
        return getLVPAddress() + "Pelmedor.AMP.LVP.SV.LiveManageSV.svc/getJHLiveAuthKey";
    }

    public static String getStoreFilterInfosUrl() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.StoreQuerySV.svc/getStoreFilterInfos";
    }

    public static String getStoreInfosUrl() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.StoreMapSV.svc/GetShineStoreList";
    }


    public static String LiveStorePraiseUrl() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.StoreQuerySV.svc/storePraise";
    }
    public static String BusinessReplyUrl() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getBusReplyLists";
    }

   public static String BusinessDetailUrl() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.StoreQueryTwoSV.svc/getBusReplyInfoThree";
    }

    public static String BusinessBaseInfo(){
        return getIuStoreAddress() +"Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getBusBaseInfo";

    }

    public static String SubmitBusinessBaseInfo(){
        return getIuStoreAddress()+"Pelmedor.AMP.Store.SV.StoreQueryTwoSV.svc/submitBusBaseInfoTwo";
    }

    public static String getQualificationsUrl(){
        return getIuStoreAddress()+"Pelmedor.AMP.Store.SV.StoreQueryTwoSV.svc/getBusSecurityInfoThree";
    }

    public static String submitQualificationsUrl(){
        return getIuStoreAddress()+"Pelmedor.AMP.Store.SV.StoreQueryTwoSV.svc/submitBusSecurityInfoThree";
    }

    public static String submitLiveCamera(){
        return getIuStoreAddress()+"Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/submitBusLiveJHTwo";
    }

    public static String submitBusLiveEzive(){
        return getIuStoreAddress()+"Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/submitBusLiveEziveTwo";
    }

    public static String submitAudit(){
        return getIuStoreAddress()+"Pelmedor.AMP.Store.SV.StoreQueryTwoSV.svc/submitAuditTwo";
    }

    public static String getEziveToken(){
        // Fixed absolute URL that never goes through AddressConfig, so it stays the same whatever
        // environment is configured. getEziveList below behaves the same way.
        return "https://open.ys7.com/api/lapp/token/get";
    }

    public static String getEziveList(){
        return "https://open.ys7.com/api/lapp/live/video/list";
    }

    public static String getDvrAisleData(){
        // The DVR box list and the channel submit below both use BusinessEnterQuerySV on the
        // IuStoreAddress base.
        return getIuStoreAddress()+"Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getDvrBoxList";
    }

    public static String submitChannelNumber(){
        return getIuStoreAddress()+"Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/submitBusLiveJHBoxTwo";
    }

    public static String BusinessExInfo(){
        return getIuStoreAddress()+"Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getBusExtInfo";
    }

    public static String submitBusinessExInfo(){
        return getIuStoreAddress()+"Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/submitBusExtInfo";
    }

    public static String BusinessStreetInfo(){
       // Produces exactly the same string as getStreetInfos further down, so both getters reach
       // one endpoint.
       return getIuStoreAddress()+"Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getStreetInfos";
    }

    public static String getBusLiveLists(){
       return getIuStoreAddress()+"Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getBusLiveListsTwo";
    }

    public static String deleteLive(){
      return getIuStoreAddress()+"Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/deleteBusLive";
    }

    public static String getDistrictInfo(){
      return getIuStoreAddress()+"Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getDistrictInfo";
    }

    public static String getCityInfo(){
        return getIuStoreAddress()+"Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getCityInfo";
    }

    public static String getProvinceInfo(){
         return getIuStoreAddress()+"Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getProvinceInfo";
    }

    public static String getCkoStoreRelatLists(){
        return getIuStoreAddress()+"Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getCkoStoreRelatLists";
    }

    //获取门店关联关系列表
    public static String getBusStoreRelatLists(){
        return getIuStoreAddress()+"Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getBusStoreRelatLists";
    }

    //搜索门店关联关系列表
    public static String getSearchStoreRelatList(){
        return getIuStoreAddress()+"Pelmedor.AMP.Store.SV.StoreQuerySV.svc/SearchStoreRelatList";
    }

    //新建门店
    public static String submitStoreTempInfo(){
        return getIuStoreAddress()+"Pelmedor.AMP.Store.SV.StoreQuerySV.svc/SubmitStoreTempInfo";
    }

    //获取街道信息
    public static String getStreetInfos(){
        // Identical result to BusinessStreetInfo; either name can be used by callers.
        return getIuStoreAddress()+"Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getStreetInfos";
    }
    //添加采购记录
    public static String addPurchaseInfo() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.PurchaseRecordsSV.svc/AddPurchaseRecords";
    }

    public static String getLiveTitleInfo() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getLiveTitleInfo";
    }
    //每块屏对应标题
    public static String getStoreBindingTitle() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.StoreBindingEquipmentSV.svc/StoreBindingEquipment";
    }

    /**精致街道获取评论列表*/
    public static String LiveStoreCommentListUrl() {
        // Each CommentQuerySV getter in this group uses the IuStoreAddress base and differs only
        // in the final operation name, so they all move together when that key changes.
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.CommentQuerySV.svc/getStoreComments";
    }

    /**精致街道 评论点赞Store*/
    public static String LiveStoreCommentPraise() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.CommentQuerySV.svc/createOrCancelGreateStoreComment";
    }

    /**精致街道 评论回复*/
    public static String LiveStoreCommentReply() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.CommentQuerySV.svc/answerUserComment";
    }

    /**精致街道 初始化评论*/
    public static String getStoreInitCommentUrl() {
        return  getIuStoreAddress() + "Pelmedor.AMP.Store.SV.CommentQuerySV.svc/initCreateStoreComment";
    }

    /**精致街道 提交评论*/
    public static String getStoreSubmitCommentUrl() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.CommentQuerySV.svc/createStoreComment";
    }

    /**精致街道 评论回复*/
    public static String getStoreCommentReplayUrl() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.CommentQuerySV.svc/getCommentDetailInfoByStoreId";
    }

    /**精致街道 评论置顶*/
    public static String LiveStoreCommentTop() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.CommentQuerySV.svc/setCommentTop";
    }

    /**精致街道 评论管理列表*/
    public static String LiveStoreCommentManagerListUrl() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.CommentQuerySV.svc/getStoreManageComments";
    }

    /**精致街道 评论投诉*/
    public static String LiveStoreCommentComplaint() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.CommentQuerySV.svc/complaintComment";
    }

    /**精致街道 评论投诉记录*/
    public static String getComplaintRecordUrl() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.CommentQuerySV.svc/complaintList";
    }

    /**精致街道申请加入H5*/
    public static String BusinessEnterHtmlUrl() {
        // Points at a static HTML page on the IuStoreAddress base rather than at a service
        // operation.
        return getIuStoreAddress() + "BusinessEnterHtml/index.html";
    }

    /**获取点赞状态评论列表*/
    public static String getGreateStatusStoreCommentUrl() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.CommentQuerySV.svc/getGreateStatusStoreComment";
    }

    /**获取营业执照信息*/
    public static String getBusinessLicense() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.StoreQueryTwoSV.svc/getBusLicenceInfo";
    }
    /**保存营业执照信息*/
    public static String submitBusinessLicense() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.StoreQueryTwoSV.svc/submitBusLicenceInfo";
    }
    /**获取认领信息*/
    public static String getClaimInfo() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.StoreQueryTwoSV.svc/getUnBrightKitchenStoreInfo";
    }
    /**提交认领状态*/
    public static String getClaimStatus() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.StoreQueryTwoSV.svc/submitClaim";
    }
    /**获取用户认证*/
    public static String getUserLiveAuth() {
        // Uses the EBC base with an organization service path. It is the one endpoint here that
        // depends on the EBCAddress key.
        return getEBCAddress() + "Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/GetEmployeeIdentitysByUserId";
    }
    /**获取群组列表*/
    public static String getGroupsOfUser() {
        return getUGMAddress() + "Pelmedor.AMP.SNS.SV.AppGroupUserQuerySV.svc/GetGroupsOfUser";
    }
    /**获取智能设备部门列表*/
    public static String getGetEquipsAuthDeparts() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.StoreSV.svc/GetEquipsAuthDeparts";
    }

    /**获取上线企业数*/
    public static String getStoreOnLineTimes() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.StoreQuerySV.svc/getStoreOnLineTimes";
    }

    /**违规细则*/
    public static String getStoreViolation() {
        // Uses the PatrolCheckRipxAddress base instead of IuStoreAddress, although the getters
        // around it are store getters.
        return getPatrolCheckRipxAddress() + "api/EleTrend/GetStoreEleDetail";
    }

    /**获取经营信息*/
    public static String getStoreStoreInfo() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.StoreDetailSv.svc/getStoreBaseInfo";
    }

    /**获取证照信息*/
    public static String getStoreLicenceInfo() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.StoreDetailSv.svc/getStoreLicenceInfo";
    }

    /**获取经营模式*/
    public static String getStoreOperateTypeInfo() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.StoreDetailSv.svc/getStoreOperateTypeInfo";
    }


    /**
     * 获取定量检测评分方法
     * @return
     */
    public static String GetQuantizationMethod() {
        // Built on GetPIPAddress, so this and IsNeedSetScore follow the PatrolBusinessAddress key.
        return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.QuantizationSV.svc/GetQuantizationMethod";
    }
    /**
     * 是否需要打定量分（巡查后提交）
     */
    public static String IsNeedSetScore() {
        return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.QuantizationSV.svc/IsNeedSetScore";
    }

    /**
     * 巡查记录
     * @return
     */

    public static String getPatrolInspectTimesInfo() {
        return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.InspectSV.svc/GetInspectTimesInfo";
    }

    /**
     * 重庆版巡查记录
     */
    public static String getNewPatrolInspectTimesInfo() {
        // Reports inspection statistics like getPatrolInspectTimesInfo, but through an api/ path
        // on the PatrolCheckRipxAddress base instead of the InspectSV service.
        return getPatrolCheckRipxAddress()+"api/Inspect/GetInspectResultStatistics";
    }
    /***
     * 重庆版视频分析详情
     */
    public static String getViolationWeb(){
        // The returned string already ends with a question mark, so callers append query
        // parameters directly. Appending id=5 gives ...Details.html?id=5, while adding another ?
        // would leave a stray character in the query.
        return getPatrolCheckRipxAddress()+"ui/videoAnalyze/Details.html?";
    }

    /***
     * 重庆2G版视频分析
     */
    public static String get2GViolationWeb(){
        // Ends with a question mark like getViolationWeb, so callers append name=value pairs with
        // no leading separator.
        return getPatrolCheckRipxAddress()+"ui/videoAnalyze/videoAnalyze.html?";
    }

    /**
     * 获取营业时间
     * @return
     */

    public static String getOpenTimesInfo() {
        // The get, submit and delete opening-time getters share BusinessEnterQuerySV and differ
        // only in the operation name.
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getOpenTimesInfo";
    }


    /**
     * 提交营业时间
     * @return
     */

    public static String submitOpenTimesInfo() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/submitOpenTimesInfo";
    }

    /**
     * 删除营业时间
     * @return
     */

    public static String delOpenTimesInfo() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/delOpenTimesInfo";
    }



    /**获取等级信息*/
    public static String getLiveStoreLevel() {
        // Goes through getIuStoreJob, which returns getIuStoreAddress(), so the result equals the
        // IuStoreAddress base plus this path.
        return getIuStoreJob()+"Pelmedor.AMP.Store.SV.StoreDetailSV.svc/getStoreAttLevelList";
    }
    /**获取餐具消毒*/
    public static String getLiveStoreFoodSafe() {
        return getIuStoreJob()+"Pelmedor.AMP.Store.SV.StoreDetailSV.svc/getStoreAttFoodList";
    }
    /**获取渠道许可*/
    public static String getLiveStoreFrom() {
        return getIuStoreJob()+"Pelmedor.AMP.Store.SV.StoreDetailSV.svc/getStoreAttSupplierList";
    }
    /**获取视频列表*/
    public static String getLiveStoreVideoList() {
        // The StoreDetailSv and StoreDetailSV segments in this group are sent exactly as written,
        // so the path text decides which endpoint is reached.
        return getIuStoreJob()+"Pelmedor.AMP.Store.SV.StoreDetailSv.svc/getStoreEquipmentList";
    }
    /**获取详情列表现场图*/
    public static String getLiveStoreDetail() {
        return getIuStoreJob()+"Pelmedor.AMP.Store.SV.StoreDetailSv.svc/getStoreBaseInfoArea";
    }

    /**
     * 获取阳光分享列表现场图
     * @return
     */
    public static String getStoreDistrList(){
        return  getIuStoreJob()+"Pelmedor.AMP.Store.SV.StoreDetailSV.svc/GetStoreDistrList";
    }

    /**
     * 获取镇阳光
     * @return
     */
    public static  String getStoreBrandPubList(){
        return  getIuStoreJob()+"Pelmedor.AMP.Store.SV.StoreSV.svc/GetStoreBrandPub";
    }

    /**
     *  获取品牌信息
     * @return
     */
    public static String getBrandPubDetail(){
        return  getIuStoreJob()+"Pelmedor.AMP.Store.SV.StoreSV.svc/GetBrandPubDetail";
    }

    /**
     * 获取巡查记录列表
     * @return
     */
    public static String getStoreOperList(){
        return  getIuStoreJob()+"Pelmedor.AMP.Store.SV.BusinessLayOutDiodeSV.svc/GetStoreOperList";
    }

    /**获取详情列表最新评论*/
    public static String getLiveStoreDiscuss() {
        return getIuStoreJob()+"Pelmedor.AMP.Store.SV.StoreDetailSv.svc/getStoreCommentInfo";
    }
    /**获取详情列表卫生情况*/
    public static String getLiveStoreInformation() {
        return getIuStoreJob()+"Pelmedor.AMP.Store.SV.StoreDetailSv.svc/getStoreRestInfoArea";
    }
    /**获取详情列表AR导航*/
    public static String getLiveStoreLiveDetail() {
        return getIuStoreJob()+"Pelmedor.AMP.Store.SV.StoreDetailSV.svc/getStoreLiveAreaOne";
    }
    /**获取详情列表单坤视频*/
    public static String getLiveStoreSingleVideo() {
        return getIuStoreJob()+"Pelmedor.AMP.Store.SV.StoreDetailSv.svc/getEquipmentKeyValue";
    }
    /**获取详情列表单木信息*/
    public static String getLiveStoreReportInfo() {
        return getIuStoreJob()+"Pelmedor.AMP.Store.SV.StoreDetailSv.svc/getStoreReportInfo";
    }
    /**获取详情列表单分享*/
    public static String getLiveStoreShared() {
        return getIuStoreJob()+"Pelmedor.AMP.Store.SV.StoreDetailSv.svc/getStoreDetailShareUrl";
    }

    public static String getIuStoreJob(){
       // Pure delegation. Getters that use getIuStoreJob and those that call getIuStoreAddress
       // directly resolve to the same base.
       return getIuStoreAddress();
    }


    /**获取详情模块布局*/
    public static String getLiveStoreDetailUrl() {

        // Emits a fixed marker line and then the full URL through LogUtil before returning. Each
        // call to this getter therefore produces two log lines.
        LogUtil.println("getStoreDetail");

        // The logged URL is built by its own getIuStoreJob call, apart from the returned one. The
        // two match as long as the configured value does not change between the two lookups.
        LogUtil.println("-----"+getIuStoreJob() + "Pelmedor.AMP.Store.SV.ModuleLayOutDetailSV.svc/getStoreDetailConfig");

        return getIuStoreJob() + "Pelmedor.AMP.Store.SV.ModuleLayOutDetailSV.svc/getStoreDetailConfig";
    }


    public static String getKetchenList() {
        // Uses the StoreDetailSV service on the same base as the detail getters above.
        return   getIuStoreJob()+"Pelmedor.AMP.Store.SV.StoreDetailSV.svc/getKitchenList";
    }

    /**获取详情阳光信用*/
    public static String getLiveStoreCreditSunShine () {
        return getIuStoreJob()+"Pelmedor.AMP.Store.SV.StoreDetailSv.svc/getSunshineCredit";
    }
    /**获取详情阳光监管*/
    public static String getLiveStoreSupervisionSunShine() {
        return getIuStoreJob()+"Pelmedor.AMP.Store.SV.StoreDetailSv.svc/getSunshineSupervise";
    }
    /**获取详情绿色餐饮*/
    public static String getLiveStoreDetailGreenMenu() {
        return getIuStoreJob()+"Pelmedor.AMP.Store.SV.StoreDetailSV.svc/getStoreDishInfoArea";
    }

    /**提交现场拍照*/
    public static String getSubmitLiveUrl() {
        // Submission endpoint on the same StoreDetailSv service that the read-only detail getters
        // use.
        return getIuStoreJob() +"Pelmedor.AMP.Store.SV.StoreDetailSv.svc/submitEquipmentAttImg";
    }
    /**智能节点*/
    public static String getLiveStoreList() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/GetBusStoreRelatThreeLists";
    }
    /**运营商管理*/
    public static String getTeamAdminUrl() {
        // Uses getIuStoreAddress directly, not getIuStoreJob, but both reach the same base.
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.StoreDetailSv.svc/getIsAdminByUserId";

    }
    /**管理员申请*/
    public static String subtimeUserAdmin() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.StoreDetailSv.svc/subtimeUserAdmin";

    }

    /**
     * 点赞区图
     * @return
     */
    public static String getLiveStoreVideoListUrl(){
        // Returns the IuStoreAddress base with no path appended. The empty-string prefix means a
        // null base comes back as the text null, not as a null reference.
        return ""+getIuStoreAddress();
    }
    //Pelmedor.AMP.Store.SV.StoreDetailSv.svc/getStoreExposUrlByStoreId
    public static String getStoreDetailSmallImage() {
        // Appends the same path that appears in the line comment above this method.
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.StoreDetailSv.svc/getStoreExposUrlByStoreId";

    }



    /**巡查约谈*/
    public static String GetAllList() {
        // Uses the PatrolCheckRipxAddress base with an api/ path, the same base that
        // GetCountByStoreId reaches through getRipxBaseAddress.
        return getPatrolCheckRipxAddress() + "api/Undertaking/GetAllList";
    }

    /**食安界面地址*/
    public static String getAStroeH5Url() {
        // Joins the page path to the PatrolPromiseH5 base. For a base of B/, the result is
        // B/Areas/AStroeH5/views/Promise.html.
        return getPatrolRulesDetails() + "Areas/AStroeH5/views/Promise.html";
    }

    /**
     * 获取指针
     * @return
     */
    public static String getFoodSafetyIndex(){
        // Uses a controller-style path on the StoreIndexAddress base rather than a .svc service.
        return getStoreIndexAddress()+"CockpitMobile/GetFoodSafetyIndex_Store_out";
    }
    /**
     * 获取指针H5地址
     * @return
     */
    public static String getFoodSafetyIndexH5(){
        // Returns an HTML page on the same StoreIndexAddress base as getFoodSafetyIndex.
        return getStoreIndexAddress()+"Html/map/Company/Company.html";
    }

    /**九宫格*/
    public static String getNinePlaceBaseAddress(){
       // Reads the IuStoreAddress key directly instead of calling getIuStoreAddress, yet yields
       // the same value for the nine-grid endpoints.
       return  AddressConfig.getInstance().getAddress("IuStoreAddress");
    }

    public static String getRipxBaseAddress() {
        // Same key as getPatrolCheckRipxAddress, read through a separate lookup;
        // GetCountByStoreId, GetComInspectNum and GetInspectNum build on it.
        return AddressConfig.getInstance().getAddress("PatrolCheckRipxAddress");
    }

    public static String getNinePlaceAddress(){
        // Because the nine-place base is the IuStoreAddress value, this lattice endpoint changes
        // together with the other store services.
        return getNinePlaceBaseAddress() + "Pelmedor.AMP.Store.SV.ModuleLayOutDetailSV.svc/GetLatticeDetail";
    }

    /**
     * 获取健康九宫格主页信息
     *
     * @return
     */
    public static String GetLatticePapers() {
        // The GetLatticePapers, GetLatticeLevel and GetLatticeHealth getters differ only in the
        // final operation name on StoreDetailSV.
        return  getNinePlaceBaseAddress() + "Pelmedor.AMP.Store.SV.StoreDetailSV.svc/GetLatticePapers";
    }

    /**
     *获取监管九宫格主页信息
     * @return
     */
    public static String GetLatticeLevel() {
        return getNinePlaceBaseAddress() + "Pelmedor.AMP.Store.SV.StoreDetailSV.svc/GetLatticeLevel";
    }


    /**
     *获取安全九宫格主页信息
     * @return
     */
    public static String GetLatticeHealth() {
        return  getNinePlaceBaseAddress() + "Pelmedor.AMP.Store.SV.StoreDetailSV.svc/GetLatticeHealth";
    }


    /**
     * 通过StoreId获取食安之星信息发布、节点表与表关联、约谈记录数量
     *
     * @return
     */
    public static String GetCountByStoreId() {
        // Built on getRipxBaseAddress, so the path is an api/ route rather than a .svc service.
        return getRipxBaseAddress() + "api/Undertaking/GetCountByStoreId";
    }

    /**
     * 获取最近的企业自查数量信息
     *
     * @return
     */
    public static String GetComInspectNum() {
        // Uses the same NineGridPartial route as GetInspectNum, with a different action name.
        return getRipxBaseAddress() + "api/NineGridPartial/GetComInspectNum";
    }

    /**
     * 获取最近的巡查数量信息
     *
     * @return
     */
    public static String GetInspectNum() {
        return getRipxBaseAddress() + "api/NineGridPartial/GetInspectNum";
    }


    //公安API
    public static String getFiveBalckBoxBaseAddress(){
        // Passes the key string exactly as written, so it must match the configured entry's name
        // character for character.
        return AddressConfig.getInstance().getAddress("FiveBalckBoxAddress");
    }
    /**
     * 获取务工经商营业场所数量
     * @return
     */
    public static String countBusinessData() {
        // Appends a jc6/ path with no .svc service segment, on a base separate from the store
        // services.
        return getFiveBalckBoxBaseAddress()+"jc6/JHSoft.WCF/form/countBusinessData";
    }


    /**表单模块地址*/
    public static String getFormBaseAddress(){
        // Returns the FormAddress base as configured, with no path added here.
        return AddressConfig.getInstance().getAddress("FormAddress");
    }

    public static String getWapBaseAddress(){
        // Returns the WapAddress base as configured, with no path added here, so callers receive
        // only the base.
        return AddressConfig.getInstance().getAddress("WapAddress");
    }
}

/*
 * Builds the endpoint URLs for the patrol features by joining a server base address, read from
 * AddressConfig, with a fixed service path. Two bases are used: GetPIPAddress for paths of the
 * form Pelmedor.AMP.RIP.SV.<Service>.svc/<Operation>, and GetIPAddress for the
 * api/<Controller>/<Action> paths. Every getter looks its base up again on each call and the class
 * holds no other state, so each result reflects whatever getAddress returns at that moment. The
 * request tasks in this package call a getter while they run and post their JSON body to the
 * returned string.
 */
package com.jh.business.net;

import com.jh.common.app.application.AddressConfig;

/**
 * 巡查接口链接类
 *
 */
public class PatrolManagerContants {

	/**
	 * Codes 1001 to 1004 are all different from one another. A new code must not reuse one of
	 * them, or results could no longer be told apart by value.
	 */
	public static int PATROL_SHOP_BACK = 1002;// 门店

	public static int PATROL_CHECK_BACK = 1001;// 门店记录

	public static int PATROL_SHOP_SEARCH_BACK = 1003;// 门店搜索
	public static int PATROL_CHECK_ITEM_BACK = 1004;  //巡查项目

	// 巡查业务链接
	public static String GetPIPAddress() {
		// This is the base for every .svc path in this class. No separator is added when a path is
		// appended, so the configured value must already end with one. For a base ending in "/",
		// getPatrolSaveUrl yields that base followed directly by
		// Pelmedor.AMP.RIP.SV.InspectSV.svc/Save.
		return AddressConfig.getInstance().getAddress("PatrolBusinessAddress");
	}
    // 巡查rip链接
	public static String GetIPAddress() {
		// This is the base for the api/... paths from GetRulesList onward. It is read from a
		// separate config key, so it can point to a different host from the business base. It
		// follows the same trailing-separator rule as GetPIPAddress.
		return AddressConfig.getInstance().getAddress("PatrolCheckRipxAddress");
	}

	// 巡查结果基础配置项
	public static String getPatrolBasicOptionsUrl() {
		// The option getters in this block all use the InspectOptionSV service. Only the operation
		// name after the slash differs.
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectOptionSV.svc/GetBasicOptions";
	}

	// 获取执法相关数据
	public static String getGetEnforceOptionsUrl() {
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectOptionSV.svc/GetEnforceOptions";
	}

	// 获取巡查项目
	public static String getPatrolInspectOptionsUrl() {
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectOptionSV.svc/GetInspectOptions";
	}

	/**
	 * 获取巡查项目接口(整改)
	 * @return
	 */
	public static String getPatrolInspectOptionsForReformUrl() {
		// The operation name is appended exactly as written, so it must match the server's
		// spelling, including GetInspenctOptionForReform.
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectOptionSV.svc/GetInspenctOptionForReform";
	}
	/**
	 * 创建整改任务
	 * @return
	 */
	public static String getCreateReformTaskUrl(){
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectOptionSV.svc/CreateReformTask";
	}

	/**
	 * 获取整改标准巡查项目
	 * @return
	 */
	public static String getInspectReformDetailUrl(){
		// Unlike its neighbours, this getter goes to InspectReformSV. GetInspectReformInfo and
		// SaveInspectReformInfo further down use the same service.
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectReformSV.svc/GetInspectReformDetail";
	}

	// 巡查项目门店列表
	public static String getPatrolStoresUrl() {
		// InspectAssistantSV hosts the store lookups: this list, the map queries, the search, the
		// filter and the store-detail calls below.
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/GetStores";
	}

	// 保存巡查结果
	public static String getPatrolSaveUrl() {
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/Save";
	}

	// 获取巡查记录
	public static String getPatrolList() {
		// PatrolRecordsTask posts a RecondsId body here and parses the reply as PatrolRecordsDto.
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/GetInspectRecordList";
	}

	// 获取权限管理的巡查记录
	public static String getPatrolLowList() {
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/GetUserManageInspectRecord";
	}

	// 获取巡查记录详情
	public static String getPatrolRecondsInfo() {
		// PatrolRecordsInfoTask sends a RecondsInfoId here and parses the reply as
		// PatrolRecondsInfoDto.
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/GetInspectRecordDetail";
	}

	// 巡查结果判定规则
	public static String getPatrolRuleList() {
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectOptionSV.svc/GetInspectResultRule";
	}

	// 巡查地图获取门店接口
	public static String getPatrolMapList() {
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/QueryStores";
	}
	// 搜索地图门店接口
	public static String searchPatrolMapList() {
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/SearchStores";
	}
	// 电子巡查获取门店上次数据接口
	public static String getPatrolLastReconds() {
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/GetStoreLastInspectRecord";
	}

	// 电子巡查保存结果接口
	public static String getPatrolOnLineSaveUrl() {
		// PatrolMapSubmitTask serializes its PatrolMapSubmitInit to JSON, posts it here and parses
		// the reply as PatrolSubmitDto.
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/ElectronicSave";
	}

	// 单个店巡查记录列表接口
	public static String getPatrolOneStoreReconds() {
		// PatrolRecordsOneStoreTask posts a PatrolRecondsLastParam body here. The reply is parsed
		// as PatrolRecordsDto, the same type used for the full record list.
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/GetStoreInspectRecordList";
	}

	// 查询权限接口
	public static String getPatrolOneStorePower() {
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/GetStoreInfo";
	}

// === "门店筛选" 相关接口 ==============================================
	/**
	 * 获取门店列表
	 * @return
	 */
	public static String getPatrolStoreList() {
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/StoreFilterNew";
	}

	// 获取门店类型列表，用于地图打点
	public static String getPatrolStoreTypeList() {
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/GetStoreAllType";
	}

	// 获取门店地址列表，用于地图打点
	public static String getPatrolStorelocationList() {
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/GetAllLocations";
	}

	// 根据id获取门店详情
	public static String getPatrolStoreDetail() {
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/GetStoreDetail";
	}
	/**
	 * 单个门店信息次数统计
	 */
	public static String getPatrolInspectTimesInfo(){
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/GetInspectTimesInfo";
	}

	/**
	 * 获取门店一年的巡查记录
	 * @return
	 */
	public static String getGetStoreYearInspectRecord(){
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/GetStoreYearInspectRecord";
	}
	/**
	 * 整改结果执法接口
	 * @return
	 */
	public static String UpdateEnforceResult(){
		return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.InspectSV.svc/UpdateEnforceResult";
	}
	/**
	 * 判断当前用户是否有存在执法权限
	 * @return
	 */
	public static String CheckPrivilegeForEnforce(){
		return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/CheckPrivilegeForEnforce";
	}
	/**
	 * 通过店铺id获取店铺信息(地图端)
	 * @return
	 */
	public static String getStoreById(){
		return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/GetStoreMapInfo";
	}
	/**
	 * 锁定、解锁的分配地图的门店状态更新
	 * @return
	 */
	public static String UpdateStoreStatus(){
		return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/UpdateStoreStatus";
	}

	// QuantizationSV.svc/

	/**
	 * 获取等级结果字典
	 * @return
	 */
	public static String GetQuantizationRuleInfo(){
		// The path ends in GetScoreLevel, so callers of this getter reach that operation on
		// QuantizationSV.
		return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.QuantizationSV.svc/GetScoreLevel";
	}
	/**
	 * This getter sits among the QuantizationSV getters, but its path goes to InspectAssistantSV.
	 */
	public static String GetpublicityInfo(){
		return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/GetpublicityInfo";
	}
	/**
	 *  获取量化分数比例列表接口
	 * @return
	 */
	public static String GetQuantizationScaleList(){
		return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.QuantizationSV.svc/GetQuantizationScaleList";
	}
	/**
	 * 设置量化分数比例接口
	 * @return
	 */
	public static String SetQuantizationScale(){
		return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.QuantizationSV.svc/SetQuantizationScale";
	}
	/**
	 * 获取量化等级字典
	 * @return
	 */
	public static String GetQuantizationSCRank(){
		return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.QuantizationSV.svc/GetQuantizationSCRank";
	}
	/**
	 * 获取量化信息字典
	 * @return
	 */
	public static String GetQuantizationMethod(){
		return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.QuantizationSV.svc/GetQuantizationMethod";
	}
	/**
	 * 获取量化巡查项目字典
	 * @return
	 */
	public static String GetQuantizationInspectItems(){
		return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.QuantizationSV.svc/GetQuantizationInspectItems";
	}
	/**
	 * 获取量化采集项目字典
	 * @return
	 */
	public static String GetQuantizationInfoItems(){
		return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.QuantizationSV.svc/GetQuantizationInfoItems";
	}
	/**
	 * 是否需要进行平均分设置
	 * @return
	 */
	public static String IsNeedSetScore(){
		return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.QuantizationSV.svc/IsNeedSetScore";
	}


	/**
	 * 判断是否需要显示门店和角色的关联关系
	 * @return
	 */
	public static String CheckConfigInfo(){
		return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/CheckConfigInfo";
	}

	/*******************************签名接口*********************************/
	/**
	 * 获取签名的相关配置信息
	 * @return
	 */
	public static String GetSignatureSetInfo(){
		// The signature, store-authentication, user-store and licence getters in this group all go
		// to StoreSV. getFoodsStoreListUrl is the one exception and uses InspectAssistantSV.
		return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.StoreSV.svc/GetSignatureSetInfo";
	}
	/**
	 * 获取签名信息
	 * @return
	 */
	public static String GetSignatureInfo(){
		return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.StoreSV.svc/GetSignatureInfo";
	}
	/**
	 * 保存签名
	 * @return
	 */
	public static String SaveSignatureInfo(){
		return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.StoreSV.svc/SaveSignatureInfo";
	}

	/**
	 * 门店认证
	 * @return
	 */
	public static String AuthenStore(){
		return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.StoreSV.svc/AuthenStore";
	}

	/**
	 * 获取门店信息
	 */
	public static String GetUserStore(){
		return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.StoreSV.svc/GetUserStore";
	}
	/**
	 * 获取食药店铺列表
	 * */
	public static String getFoodsStoreListUrl(){
		return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/GetUserManagementStores";
	}
	/**
	 * 承诺书的签名
	 * */
	public static String GetLicence(){
		return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.StoreSV.svc/GetLicence";
	}
/***************************执法流水接口********************************/
	/**
	 * 巡查记录检索关键字接口
	 * @return
	 */
	public static String GetInspectSearchParam(){
		// Most enforcement-flow getters use InspectSV. The two record-check getters below switch
		// to ComInspectRecordSV.
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/GetInspectSearchParam";
	}
	/**
	 * 获取待执法列表
	 * @return
	 */
	public static String GetInspectEnforcePendingList(){
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/GetInspectEnforcePendingList";
	}
	/**
	 * 获取已执法列表
	 * @return
	 */
	public static String GetInspectEnforceProcessedList(){
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/GetInspectEnforceProcessedList";
	}

	/**
	 * 获取全部记录列表
	 * @return
	 */
	public static String GetInspectEnforceAllList(){
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/GetInspectEnforceAllList";
	}
	/**
	 * 巡查记录未复查详情
	 * @return
	 */
	public static String GetComInspectRecordsOfNotCheck(){
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.ComInspectRecordSV.svc/GetComInspectRecordsOfNotCheck";

	}
	/**
	 * 巡查记录已复查详情
	 * @return
	 */
	public static String GetComInspectRecordsOfHasCheck(){
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.ComInspectRecordSV.svc/GetComInspectRecordsOfHasCheck";
	}
	/**
	 * 更新执法状态
	 * @return
	 */
	public static String UpdateInspectEnforceState(){
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/UpdateInspectEnforceState";
	}

	/**
	 * 下载执法记录
	 * @return
	 */
	public static String ExportInspectEnforceList(){
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/ExportInspectEnforceList";
	}
	/***************************整改接口********************************/

	/**
	 * 获取门店整改列表
	 * @return
	 */
	public static String GetInspectRecordForStoreInfo(){
		// The service segment InspenctForStoreInfoSV is sent exactly as written, so it must match
		// the server's name.
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspenctForStoreInfoSV.svc/GetInspectRecordForStoreInfo";
	}

	/**
	 * 获取整改明细
	 * @return
	 */
	public static String GetInspectReformInfo(){
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectReformSV.svc/GetInspectReformInfo";
	}

	/**
	 * 获取门店整改记录信息
	 * @return
	 */
	public static String GetReformLisForStoret(){
		// This getter goes to InspectSV rather than InspectReformSV, unlike the reform detail and
		// save calls around it.
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/GetReformLisForStoret";
	}


	/**
	 * 整改列表
	 * @return
	 */
	public static String GetReformList(){
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/GetReformList";
	}

	/**
	 * 保存整改信息
	 * @return
	 */
	public static String SaveInspectReformInfo(){
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectReformSV.svc/SaveInspectReformInfo";
	}

	/**
	 * 获取法律法规列表
	 * @return
	 */
	public static String GetRulesList(){
		// From here on, URLs come from GetIPAddress and use api/Undertaking/... routes instead of
		// .svc paths. PatrolPromiseTask posts to GetUndertakingList.
		return GetIPAddress()+"api/Undertaking/GetRulesList";
	}

	/**
	 * 获取食品安全承诺列表
	 * @return
	 */
	public static String GetUndertakingList(){
		return GetIPAddress()+"api/Undertaking/GetUndertakingList";
	}

	/**
	 * 分派法律法规列表
	 * @return
	 */
	public static String GetRulesAddList(){
		return GetIPAddress()+"api/Undertaking/GetRulesAddList";
	}

	/**
	 * 分派食品安全承诺列表
	 * @return
	 */
	public static String GetUndertakingAddList(){
		return GetIPAddress()+"api/Undertaking/GetUndertakingAddList";
	}

	/**
	 * The method name is shorter, but the action requested is GetUndertakingById.
	 */
	public static String GetById(){
		return GetIPAddress()+"api/Undertaking/GetUndertakingById";
	}

	/**
	 *添加法律法规
	 * @return
	 */
	public static String AddRulesByStore(){
		return GetIPAddress()+"api/Undertaking/AddRulesByStore";
	}

	public static String SaveRulesSignStatus(){
		return GetIPAddress()+"api/Undertaking/SaveRulesSignStatus";
	}

	public static String SaveUndertakingSignStatus(){
		return GetIPAddress()+"api/Undertaking/SaveUndertakingSignStatus";
	}

	public static String SaveRulesByStore(){
		return GetIPAddress()+"api/Undertaking/SaveRulesByStore";
	}

	public static String SaveRulesStatusByStore(){
		return GetIPAddress()+"api/Undertaking/SaveRulesStatusByStore";
	}

	public static String GetAllList(){
		return GetIPAddress()+"api/Undertaking/GetAllList";

	}

	// ================== 执法详情接口 ===========
	/**
	 * 获取巡查项内容
	 * @return
	 */
	public static String GetInspectResult(){
		// All four enforcement-detail getters share the api/InspectEnforce/v2/ prefix on the rip
		// base.
		return  GetIPAddress() + "api/InspectEnforce/v2/GetInspectResult";
	}

	/**
	 * 获取执法整改记录列表
	 * @return
	 */
	public static String GetEnforcingPatrolList(){
		return  GetIPAddress() + "api/InspectEnforce/v2/GetEnforcingPatrolList";
	}

	/**
	 * 获取执法整改详情
	 * @return
	 */
	public static String GetEnforcingReformList(){
		return  GetIPAddress() + "api/InspectEnforce/v2/GetEnforcingReformList";
	}

	/**
	 * 获取执法结论列表
	 * @return
	 */
	public static String GetEnforcingResultList(){
		return  GetIPAddress() + "api/InspectEnforce/v2/GetEnforcingResultList";
	}
}

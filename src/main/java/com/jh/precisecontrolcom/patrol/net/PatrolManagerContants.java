/*
 * Builds endpoint URLs for the patrol features by joining one of two configured base addresses
 * with a fixed service path. GetPIPAddress and GetPIPCheckAddress look up their base in
 * AddressConfig on every call, so each URL reflects the configuration at the moment it is built.
 * Tasks such as PatrolCreateReformTask call a getter inside doTask and post to the string it
 * returns. Paths are appended by plain concatenation, so each base must already end with a
 * separator.
 */
package com.jh.precisecontrolcom.patrol.net;

import com.jh.common.app.application.AddressConfig;

public class PatrolManagerContants {
	/**
	 * Four distinct int codes, 1001 to 1004. They are static but not final, so an assignment
	 * anywhere changes the value every reader sees.
	 */
	public static int PATROL_CHECK_BACK = 1001;
	public static int PATROL_SHOP_BACK = 1002;
	public static int PATROL_SHOP_SEARCH_BACK = 1003;
	public static int PATROL_CHECK_ITEM_BACK = 1004;
	
	/**
	 * Main base, read from AddressConfig on each call and never cached. Most getters below start
	 * from this value and add their path directly after it.
	 */
	public static String GetPIPAddress(){
		return AddressConfig.getInstance().getAddress("PatrolBusinessAddress");
	}
	
	/**
	 * Second base, looked up under its own key. All seven getters here that use it share one api
	 * path prefix, which the main-base getters never use.
	 */
	public static String GetPIPCheckAddress(){
		return AddressConfig.getInstance().getAddress("PatrolCheckAddress");
	}
	
	//获得基本项集合
	public static String getPatrolBasicOptionsUrl(){
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectOptionSV.svc/GetBasicOptions";
	}
	/**
	 * 获取扣分项集合
	 */
	public static String getGetEnforceOptionsUrl () {
		// Built on GetPIPCheckAddress rather than the main base, so it follows the second
		// configured address.
		return GetPIPCheckAddress() + "api/InspectEnforce/GetEnforceOptions";
	}
	//获得检查项集合
	public static String getPatrolInspectOptionsUrl(){
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectOptionSV.svc/GetInspectOptions";
	}
	/**获得待整改检查项的接口*/
	public static String getPatrolInspectOptionsForReformUrl(){
		// PatrolInspectOptionsForReformTask.doTask posts its serialised request to this URL.
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectOptionSV.svc/GetInspenctOptionForReform";
	}
	/**提交整改项任务的接口*/
	public static String getCreateReformTaskUrl(){
		// PatrolCreateReformTask.doTask posts its request here.
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectOptionSV.svc/CreateReformTask";
	}
	/**获取整改详情的接口*/
	public static String getInspectReformDetailUrl(){
		// Reform detail is served by a different service from the two reform getters above, though
		// all three use the main base.
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectReformSV.svc/GetInspectReformDetail";
	}
	//获得检查的商铺列表
	public static String getPatrolStoresUrl(){
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/GetStores";
	}
	//提交检查数据
	public static String getPatrolSaveUrl(){
		// Shares its description with getPatrolOnLineSaveUrl, yet the two name different
		// operations of the same service and cannot be swapped.
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/Save";
	}
	//获取检查记录接口
	public static String getPatrolList(){
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/GetInspectRecordList";
	}
	//获取检查记录接口
	public static String getPatrolLowList(){
		// Shares its description with getPatrolList but points to a different operation of the
		// same service.
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/GetUserManageInspectRecord";
	}
	//获取检查记录详细信息
	public static String getPatrolRecondsInfo(){
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/GetInspectRecordDetail";
	}
	//获取检查结果规则
	public static String getPatrolRuleList(){
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectOptionSV.svc/GetInspectResultRule";
	}
	//巡查商铺地图列表
	public static String getPatrolMapList(){
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/QueryStores";
	}
	//搜索商铺地图列表
	public static String searchPatrolMapList(){
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/SearchStores";
	}
	//获取商铺最近检查记录
	public static String getPatrolLastReconds(){
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/GetStoreLastInspectRecord";
	}
	//提交检查数据
	public static String getPatrolOnLineSaveUrl(){
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/ElectronicSave";
	}
	//检查商铺历史详细
	public static String getPatrolOneStoreReconds(){
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/GetStoreInspectRecordList";
	}
	//获取单一商铺信息
	public static String getPatrolOneStorePower(){
		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/GetStoreInfo";
	}
	//商铺列表
	public static String getPatrolStoreList(){
		// The only store-list getter built on the second base. The type, location and detail
		// getters below use the main base.
		return GetPIPCheckAddress() + "api/InspectEnforce/StoreFilterNew";
	}
	//商铺类型列表
    public static String getPatrolStoreTypeList() {
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/GetStoreAllType";
    }
    //商铺位置列表
    public static String getPatrolStorelocationList() {
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/GetAllLocations";
    }
    //商铺详细信息
    public static String getPatrolStoreDetail() {
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/GetStoreDetail";
    }
    //获取检查的次数
    public static String getPatrolInspectTimesInfo() {
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/GetInspectTimesInfo";
    }
    //获取商铺年度检查记录
    public static String getGetStoreYearInspectRecord() {
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/GetStoreYearInspectRecord";
    }
    /**
     * Updates enforce results on the main base. UpdateInspectEnforceState, further down, is a
     * separate endpoint on the second base.
     */
    public static String UpdateEnforceResult() {
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/UpdateEnforceResult";
    }
    public static String CheckPrivilegeForEnforce() {
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/CheckPrivilegeForEnforce";
    }
    /**
     * 获取商铺详细信息
     */
    public static String getStoreById(){
    	return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/GetStoreMapInfo";
    }  
    /**
     * 修改店铺状态
     */
    public static String UpdateStoreStatus(){
    	return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/UpdateStoreStatus";
    }  
    
    //获取食品量化和信息量化规则信息
    public static String GetQuantizationRuleInfo(){
    	return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.QuantizationSV.svc/GetScoreLevel";
    }
    //获取量化规则公示信息
    public static String GetpublicityInfo(){
    	return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/GetpublicityInfo";
    }
    
    //获得商铺相关等级信息列表
    public static String GetQuantizationScaleList(){
    	return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.QuantizationSV.svc/GetQuantizationScaleList";
    }
    //设置商铺相关等级信息
    public static String SetQuantizationScale(){
    	return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.QuantizationSV.svc/SetQuantizationScale";
    }
    //获取商铺量化评级
    public static String GetQuantizationSCRank(){
    	return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.QuantizationSV.svc/GetQuantizationSCRank";
    }
    //获取量化设置方式
    public static String GetQuantizationMethod(){
    	return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.QuantizationSV.svc/GetQuantizationMethod";
    }
    //获得食品量化检查项目列表
    public static String GetQuantizationInspectItems(){
    	return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.QuantizationSV.svc/GetQuantizationInspectItems";
    }
    //获得信息量化检查项目列表
    public static String GetQuantizationInfoItems(){
    	return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.QuantizationSV.svc/GetQuantizationInfoItems";
    }
    //判断是否需要评级界面
    public static String IsNeedSetScore(){
    	return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.QuantizationSV.svc/IsNeedSetScore";
    }
    
    //检查商铺的配置信息
    public static String CheckConfigInfo(){
    	return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/CheckConfigInfo";
    }
    //获得商铺签到信息
    public static String GetSignatureSetInfo(){
    	return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.StoreSV.svc/GetSignatureSetInfo";
    }
    //获取签到详细信息
    public static String GetSignatureInfo(){
    	return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.StoreSV.svc/GetSignatureInfo";
    	
    }
    //提交签到信息
    public static String SaveSignatureInfo(){
    	return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.StoreSV.svc/SaveSignatureInfo";
    }
    
    //验证商铺
    public static String AuthenStore(){
    	return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.StoreSV.svc/AuthenStore";
    }
    
    //获得用户所属的商铺或做食品管理的商铺
    public static String GetUserStore(){
    	return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.StoreSV.svc/GetUserStore";
    }
    
    //做食品管理相关的接口
    	//获取食品商铺列表
    	public static String getFoodsStoreListUrl() {
    		// The food-management store list uses the main base, unlike getPatrolStoreList, which
    		// uses the second base.
    		return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/GetUserManagementStores";
    	}
    	
    //获得商铺的证照列表
    public static String GetLicence(){
    	return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.StoreSV.svc/GetLicence";      
    }
    /**
     * Search parameters come from the same inspect service as the inspection record list getters
     * above.
     */
    public static String GetInspectSearchParam(){
    	return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.InspectSV.svc/GetInspectSearchParam";
    }       
    //获取待处理的扣分项
    public static String GetInspectEnforcePendingList(){
    	// The pending, processed and all-item lists share the second base and path prefix. They
    	// differ only in the final operation name.
    	return GetPIPCheckAddress()+"api/InspectEnforce/GetInspectEnforcePendingList";
    }
    //获取已处理的扣分项
    public static String GetInspectEnforceProcessedList(){
    	return GetPIPCheckAddress()+"api/InspectEnforce/GetInspectEnforceProcessedList";
    }
    
    public static String GetInspectEnforceAllList(){
    	return GetPIPCheckAddress()+"api/InspectEnforce/GetInspectEnforceAllList";
    }
    
    //获取未检查的检查记录
    public static String GetComInspectRecordsOfNotCheck(){
    	return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.ComInspectRecordSV.svc/GetComInspectRecordsOfNotCheck";
    }
    
    /**
     * Paired with GetComInspectRecordsOfNotCheck: the same service on the main base, with a
     * different operation.
     */
    public static String GetComInspectRecordsOfHasCheck(){
    	return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.ComInspectRecordSV.svc/GetComInspectRecordsOfHasCheck";
    }
    
    //更新扣分项的接口
    public static String UpdateInspectEnforceState(){
    	// State updates go to the second base, while the export getter below builds on the main
    	// base.
    	return GetPIPCheckAddress()+"api/InspectEnforce/UpdateInspectEnforceState";
    }
    
    //导出扣分项列表
    public static String ExportInspectEnforceList(){
    	return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.InspectSV.svc/ExportInspectEnforceList";
    }
    
    //(检查历史记录)获取检查记录
    public static String GetInspectRecordForStoreInfo(){
    	return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.InspenctForStoreInfoSV.svc/GetInspectRecordForStoreInfo";
    }
    
    /**
     * Read side of SaveInspectReformInfo. Both use the same reform service on the main base.
     */
    public static String GetInspectReformInfo(){
    	return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.InspectReformSV.svc/GetInspectReformInfo";
    }
    //获取商铺的待整改检查项
    public static String GetReformLisForStoret(){
    	// The store-level reform list comes from the inspect service on the main base, while
    	// GetReformList below uses the second base.
    	return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.InspectSV.svc/GetReformLisForStoret";
    }
    public static String GetReformList(){
    	// Built on the second base with the same path prefix as the other enforce-list getters.
    	return GetPIPCheckAddress()+"api/InspectEnforce/GetReformList";
    }
    public static String SaveInspectReformInfo(){
    	return GetPIPAddress()+"Pelmedor.AMP.RIP.SV.InspectReformSV.svc/SaveInspectReformInfo";
    }
}

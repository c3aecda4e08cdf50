package com.jh.precisecontrolinterface.interfaces;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.jh.precisecontrolinterface.event.GoToTabEvent;
import com.jh.precisecontrolinterface.model.RefreshCheckImg;
import com.jh.precisecontrolinterface.model.RefreshExamineImg;

/**
 * 功能描述：巡检模块对外接口
 */
public interface IPatrolInspectInterface {
	
	/**
	 * This string equals the interface's simple name. Like every interface field, it is implicitly
	 * static and final.
	 */
	public static final String InterfaceName = "IPatrolInspectInterface";
	
	/** 巡检学习中心进入页面类型 以Web服务页面进入 */
	public static final int WEBACTIVITY = 1;

	/** 巡检学习中心进入页面类型 以地图界面进入 */
	public static final int MAP = 2;

	/** 巡检学习中心进入页面类型 以Menu 进入 */
	public static final int MENU = 3;

	/** 巡检学习中心进入页面类型 以美你像社区进入 */
	public static final int NOTITLESTORE = 4;
	
	/**
	 * EMPTY (-1) lies outside the entry-page types 1-4 above, so it never collides with a real
	 * entry type.
	 */
	public static final int EMPTY = -1;
	
	/**
	 * 启动营汉账管家
	 */
	public void toPatrolManagerTaskActivity(Context context);
	
	/**
	 * 统计业态下的商铺个数（业态用逗号分隔）
	 * @param businessType 业态
	 */
	public void sumStoreNumByBusinessType(final Context context, final String businessType, final ChangeStoreInterface callback);
	
	/**
	 * 跳转到切换门店页面
	 * @param context
	 * @param storeId 门店ID
	 * @param storeName 门店名称
	 * @param businessType 业态
	 * @param requestCode requestCode
	 */
	public void toChangeStoreActivity(Context context, String storeId, String storeName,
			String businessType, int requestCode);
	
	/**
	 * 跳转到切换门店页面 
	 * @param context
	 * @param storeId 门店ID
	 * @param storeName 门店名称
	 * @param businessType 业态
	 * @param requestCode 等级requestCode
	 * @param title 标题
	 * @param isShowLevel 是否显示档次
	 */
	public void toChangeStoreActivity(Context context, String storeId, String storeName, 
			String businessType, int requestCode, String title, boolean isShowLevel);
	
	/**
	 * The String parameter named empty is unrelated to the int constant EMPTY. PType, pState and
	 * empty are passed through as plain strings.
	 */
	public void goToTabEventView(final Context context, final GoToTabEvent event, String businessType,int tabId,
			String PType, String pState, String empty);
	
	/** 学习中心的 巡店学习 考试学习 小节学习 */
	public void gotoInspectStudyActivity(Context context, String startIndex, String moduleToJoin);

	/** 根据门店id进入巡店拍照页面 */
	public void gotoPatrolInputActivity(Context mContext, String searchTaskId, String taskName);

	/** 进入巡店录入信息页面 */
	public void gotoPatrolInputInfoActivity(final Context context, String taskId, String position, String technicsId);

	/**
	 * RefreshCheckImg is Parcelable, so an implementation can put it straight into an Intent extra
	 * without converting it.
	 */
	public void gotoPatrolCheckPhotoActivity(final Context context, RefreshCheckImg imgEvent);
	/**
	 * The second argument is named TaskGroupId, while gotoPatrolInputActivity takes a
	 * searchTaskId. Do not swap the two ids.
	 */
	public void gotoPatrolSelfInputActivity(final Context context, String TaskGroupId, String storeName);

	/**
	 * RefreshExamineImg has the same fields as RefreshCheckImg, but the two types are unrelated.
	 * One cannot be passed where the other is expected.
	 */
	public void gotoPatrolSelfGuidePhotoActivity(final Context context, RefreshExamineImg imgEvent);

	/**
	 * Only the reorganize id is passed. No store id reaches this entry point.
	 */
	public void gotoElectronExamineDetailActivity(final Context context, String reOrganizeId);
	//跳转自查任务
	public void toSelfExamineTaskDetailActivity(final Context context,String mTaskId,String userId,String mStoreName,String businessType);
	//跳转个人自查日历
	public void gotoSelfCalendarActivity(Context context, String userId);
	//跳转门店任务日历
	public void gotoStoreTaskCalendarActivity(Context context, String storeId, String storeName, String businessType);
	//跳转门店日历
	public void gotoStoreCalendarActivity(Context context, String userId, String playerI);
	//跳转选择任务列表
	public void gotoChoseTaskListActivityResult(Fragment iActivity, String storeId, int requestCode);
    /**
     * 跳转到重组管控页面，用于门店详情地图模块
     * @param context
     * @param storeId
     */
	public void toReorganizeControlActivity(Context context, int isShowA, String storeId, String storeName, String employeeId, String businessType);

	/**
	 * Takes nothing but the Context, so the target page has to obtain any user or store context on
	 * its own.
	 */
	public void toIAExamineRecordListActivity(Context context);

}

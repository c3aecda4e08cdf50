/*
 * Builds full request addresses by appending fixed paths to three base addresses taken from
 * HttpUrls. The bases are static finals read once when the class loads, so later changes in
 * HttpUrls are not seen here. Most methods use the patrol base; getStoreList uses the store base;
 * the H5 page and the v2 supervisory-opinion calls use the HTML base. SendRemind and InspectNotice
 * delegate to TaskUrlManagerContants. Each method returns a plain concatenation with no query
 * string.
 */
package com.jh.precisecontrolcom.patrol.utils;

import com.jh.precisecontrolcom.common.contants.HttpUrls;
import com.jh.precisecontrolcom.selfexamination.utils.TaskUrlManagerContants;

/**
 * 接口地址管理类
 *
 */
public class HttpUtils {

	//多店地址
	private static final String BASE_URL = HttpUrls.getStoreBaseAddress();

	//巡查地址
	private static final String BASE_URL_PATROL = HttpUrls.getBaseAddress();

	//巡查H5页面地址
	private static final String BASE_HTML_URL_PATROL = HttpUrls.getBaseHtmlAddress();

	/**
	 *获取巡查考试页路径
	 */
	public static String getH5ExaminePageUrl() {
		// Everything after # is a fragment read by the page in the browser, not sent to the
		// server.
		return BASE_HTML_URL_PATROL+"ui/moblie/#/DailyInspectionTask";
	}
    /**
     * 获取多店列表
     */
    public static String getStoreList(){
    	// None of the paths starts with a slash, so every base address must end with one for the
    	// result to be valid.
    	return BASE_URL + "Pelmedor.AMP.Store.SV.SynPatrolSV.svc/GetStoreList";
    }

	/**
	 *获取巡查列表
	 */
	public static String getComInspectTaskList(){
		return BASE_URL_PATROL + "api/ComInspectTask/GetComInspectTaskList";
	}
	/**
	 * 发送提醒
	 */
	public static String SendRemind(){
		// Both this and InspectNotice return the same address, built by TaskUrlManagerContants and
		// not from the bases above.
		return TaskUrlManagerContants.SendRemind();
	}
	/**
	 * 巡查通知，与发送提醒使用同一地址
	 */
	public static String InspectNotice(){
		return TaskUrlManagerContants.SendRemind();
	}
	/**
	 * 我的任务详情
	 */
	public static String GetComInspectDetailInfo(){
		return BASE_URL_PATROL + "api/ComInspect/GetComInspectDetailInfo";
	}
	/**
	 * 追加任务
	 */
	public static String requestAppendPatrolSubTask(){
		return BASE_URL_PATROL + "api/PatrolSubTask/AppendPatrolSubTask";
	}
	/**
	 * 下发任务
	 */
	public static String requestPublishPatrolSubTask(){
		return BASE_URL_PATROL + "api/PatrolSubTask/PublishPatrolSubTask";
	}
	/**
	 * 巡查结果获取巡查任务
	 */
	public static String getPatroTaskList(){
		return BASE_URL_PATROL + "api/PatrolSubTask/GetPatrolTaskList";
	}
	/**
	 *  改版获取巡查任务
	 */
	public static String getPatroTaskList_new(){
		// Same path as getPatrolChooseTaskTitle; the two are defined separately, so changing one
		// does not change the other.
		return BASE_URL_PATROL + "api/Reform/GetInspectOptionList";
	}
	/**
	 * 获取执行人
	 */
	public static String requestUserByUserRoleList(){
		return BASE_URL_PATROL + "api/UserManage/GetUserByUserRoleList";
	}
	/**
	 * 获取巡查结果
	 */
	public static String requestComInspectOptionDetailInfo(){
		return BASE_URL_PATROL + "api/ComInspect/GetComInspectOptionDetailInfo";
	}
	/**
	 *  改版获取巡查结果
	 */
	public static String requestComInspectOptionDetailInfoNew(){
		// Identical to requestComInspectOptionDetailInfo; both return the same address.
		return BASE_URL_PATROL + "api/ComInspect/GetComInspectOptionDetailInfo";
	}
	/**
	 * 编辑巡查结果
	 */
	public static String requestInspectOptionEditResult(){
		return BASE_URL_PATROL + "api/ComInspectOptionTask/ComInspectOptionEditResult";
	}
	/**
	 * 编辑巡查图片
	 */
	public static String requestUpdateExamineImg(){
		return BASE_URL_PATROL + "api/ComInspectOptionResultPictures/ComInspectOptionResultPicturesEditPicSrc";
	}
	/**
	 * 获取日历列表
	 */
	public static String requestCalendarTaskByStoreId(){
		return BASE_URL_PATROL + "api/Calendar/GetCalendarTaskByStoreId";
	}
	/**
	 * 获取某天任务状态
	 */
	public static String requestCalendarTaskByDateAndStoreId(){
		return BASE_URL_PATROL + "api/Calendar/GetCalendarTaskByDateAndStoreId";
	}
	/**
	 * 获取某天巡查子任务信息
	 */
	public static String requestCalendarSubTaskByDateAndStoreId(){
		return BASE_URL_PATROL + "api/Calendar/GetCalendarSubTaskByDateAndStoreId";
	}
	/**
	 * 获取实施人员列表
	 */
	public static String requestGetComInspectTaskManagerList(){
		return BASE_URL_PATROL + "api/ComInspectTaskManager/GetComInspectTaskManagerList";
	}


	/**
	 * 分页获取打回列表
	 */
	public static String requestGetReformList(){
		return BASE_URL_PATROL + "api/Reform/GetReformList";
	}
	/**
	 * 任务数量统计
	 */
	public static String requestGetReformNum(){
		return BASE_URL_PATROL + "api/Reform/GetReformNum";
	}
	/**
	 * 获取任务标题列表
	 */
	public static String requestTaskNameList(){
		return BASE_URL_PATROL + "api/Reform/GetTaskNameList";
	}
	/**
	 * 获取整改图片信息
	 */
	public static String requestReformPicList(){
		return BASE_URL_PATROL + "api/Reform/GetReformPicList";
	}
	/**
	 * 获取打回详情
	 */
	public static String requestReformDetail(){
		return BASE_URL_PATROL + "api/Reform/GetReformDetail";
	}
	/**
	 * 打回重检
	 */
	public static String requestReform(){
		return BASE_URL_PATROL + "api/Reform/AddReform";
	}
	/**
	 * 整改提交
	 */
	public static String requestUpdateReformed(){
		return BASE_URL_PATROL + "api/Reform/UpdateReformed";
	}
	/**
	 * 打回重检指令重填
	 */
	public static String requestEditReform(){
		return BASE_URL_PATROL + "api/Reform/EditReform";
	}
	/**
	 * 整改提交提醒及消息
	 */
	public static String requestSendReformMessage(){
		return BASE_URL_PATROL + "api/Reform/SendReformMessage";
	}
	/**
	 * 获取检查项详情
	 */
	public static String requestInspectOptionDetail(){
		return BASE_URL_PATROL + "api/InspectOption/GetInspectOptionDetail";
	}
	/**
	 * 按门店设置任务完成
	 */
	public static String requestSetFinishByStoreId(){
		return BASE_URL_PATROL + "api/PatrolSubTask/SetFinishByStoreId";
	}
	/**
	 * 获取实施任务项列表
	 */
	public static String getPatrolChooseTaskTitle () {
		// Shares the GetInspectOptionList path with getPatroTaskList_new.
		return BASE_URL_PATROL + "api/Reform/GetInspectOptionList";
	}

	/**
	 * 按巡查记录获取督导意见
	 */
	public static String GetSupervisoryOpinionByInspectRecordId(){
		// This and the other three v2 supervisory-opinion calls use the HTML base, not the patrol
		// base.
		return BASE_HTML_URL_PATROL + "api/Inspect/v2/GetSupervisoryOpinionByInspectRecordId";
	}

	/**
	 * 获取督导意见
	 */
	public static String GetSupervisoryOpinion(){
		return BASE_HTML_URL_PATROL + "api/Inspect/v2/GetSupervisoryOpinion";
	}

	/**
	 * 督导意见提交
	 */
	public static String AddSupervisoryOpinion(){
		return BASE_HTML_URL_PATROL + "api/Inspect/v2/AddSupervisoryOpinion";
	}
	/**
	 * 公布督导意见
	 */
	public static String AddInspectionPublicity(){
		// The HTML base is shared with the H5 page address, so changing it also moves these four
		// API calls.
		return BASE_HTML_URL_PATROL + "api/Inspect/v2/AddInspectionPublicity";
	}
}

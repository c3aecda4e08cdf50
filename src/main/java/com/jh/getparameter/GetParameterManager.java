/*
 * Keeps one parameter response persisted as JSON in SharedPreferences, plus static flags that
 * decide which app id callers get. getCustomParameter queues a GetParameterTask, whose success
 * calls setParameter. setParameter stamps the current user id, resets the menu id when the code is
 * not "2000", writes the JSON, and caches it in memory. getParameter re-reads the stored JSON on
 * every call, so setParameterID and setStoreId read, change a field and write back.
 */
package com.jh.getparameter;

import android.text.TextUtils;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.util.GsonUtil;

public class GetParameterManager {
	private static GetParameterResponseDTO mParameter;
	/**
	 * Matched against mVigorous, mLayoutID and mNavigateNote to switch to the stored app id.
	 */
	public static final String VIGOROUS_TAG="FoodSafetyShop";
	//蓬勃标签
	private static String mVigorous = "";
	private static String mLayoutID = "";
	private static String mNavigateNote = ""; // 底部导航即时通
	//底部即时通UI刷新
	private static boolean mIsOnClick = false ;
	static {
		// Loads the stored response when the class is first used, so mParameter is filled before
		// any getAppId call.
		getParameter();//本地参数获取
	}

	public static GetParameterTask getCustomParameter(GetParameterCallBack iCallBack) {
		// Defaults to an empty name and type "1".
		return getCustomParameter(iCallBack, "", "1");
	}
	
	public static GetParameterTask getCustomParameter(GetParameterCallBack iCallBack,String name,String type) {
		synchronized (GetParameterManager.class) {
			GetParameterTask task = new GetParameterTask(iCallBack,name,type);
			ConcurrenceExcutor.getInstance().executeTaskIfNotExist(task);
			return task;
		}
	}

	public static synchronized void setParameter(GetParameterResponseDTO oaCode) {
		if (oaCode != null) {
			oaCode.setUserID(ILoginService.getIntance().getLastUserId());
			// "2000" is the success code here, the same value isOrganization checks.
			if (!"2000".equals(oaCode.getCode())) {
				//表示失败的时候，清空menId
				oaCode.setMenuId("00000000-0000-0000-0000-000000000000");
			}
			// Persisted first, because getParameter reads from preferences, not from mParameter.
			SharedPreferencesWPUtil.getInstance().saveWpData(GsonUtil.format(oaCode));
			mParameter=oaCode;
		}
	}
	public static synchronized void setParameterID(String menId) {
		GetParameterResponseDTO oaCode = getParameter();
		if (oaCode != null) {
			oaCode.setMenuId(menId);
			setParameter(oaCode);
		}
	}
	public static GetParameterResponseDTO getParameter() {
		String respParamer=SharedPreferencesWPUtil.getInstance().getWpData();
		if (!TextUtils.isEmpty(respParamer)) {
			// When nothing is stored, the previous in-memory value is returned unchanged.
			mParameter = GsonUtil.parseMessage(respParamer, GetParameterResponseDTO.class);
		}
		return mParameter;
	}


	/**
	 * 获取AppId，如果处于VIGOROUS调起的时候，返回VIGOROUS传进来的appId
	 */
	public static String getAppId(){
		// Uses the stored response's app id only when mVigorous was set to VIGOROUS_TAG.
		if (VIGOROUS_TAG.equals(mVigorous)){
			return mParameter.getAppId();
		}
		return AppSystem.getInstance().getAppId();
	}

	public static String getAppId(String layoutID){
		// Chosen by the stored layout id and navigate note; it falls back to the application's own
		// id when no stored app id exists.
		if (isResetVigorous()&&mParameter!=null&&!TextUtils.isEmpty(mParameter.getAppId())){
			return mParameter.getAppId();
		}
		return AppSystem.getInstance().getAppId();
	}

	public static boolean isResetVigorous(String layoutID,String vigorous){
		return VIGOROUS_TAG.equals(layoutID)||VIGOROUS_TAG.equals(vigorous);
	}

	public static boolean isResetVigorous(){
		// True when either the layout id or the navigate note equals VIGOROUS_TAG.
		return VIGOROUS_TAG.equals(getmLayoutID())||VIGOROUS_TAG.equals(mNavigateNote);
	}

	public static boolean isResetVigorous(String layoutID){
		return isResetVigorous();
	}

	public static boolean isOrganization(){
		GetParameterResponseDTO obj = getParameter();
		if(obj!=null && "2000".equals(obj.getCode())){
			String userId = ILoginService.getIntance().getLastUserId();
			String paramUserId = obj.getUserID();
			// True only for a successful response saved while the same user was logged in, since
			// setParameter stamps the user id at save time.
			if(userId.equals(paramUserId)) {
				return true;
			}
		}
		return false;
	}

	public static void setVigorous(String vigorous) {
		GetParameterManager.mVigorous = vigorous;
	}

	public static synchronized void clearParameter() {
		// Only memory is reset; the persisted JSON stays, so the next getParameter parses it
		// again.
		mParameter=null;
		mVigorous = "";
	}

	public static void setmLayoutID(String layoutID) {
		GetParameterManager.mLayoutID = layoutID;
	}

	public static void setmNavigateNote(String note) {
		GetParameterManager.mNavigateNote = note;
	}

	public static String getmLayoutID() {
		return mLayoutID;
	}

	public static void setIsOnClick(boolean click){
		mIsOnClick = click;
	}

	public static boolean isIsOnClick(){
		return mIsOnClick;
	}

	public static void setStoreId(String storeId) {
		GetParameterResponseDTO oaCode = getParameter();
		if (oaCode != null) {
			oaCode.setStoreId(storeId);
			setParameter(oaCode);
		}
	}
}

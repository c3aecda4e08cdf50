/*
 * Caches and checks the current user's authority groups through one shared instance. initAuthority
 * queues callbacks and starts a group load only when none is running, answering the whole queue on
 * success or failure. getAuthorityIds serves the cached groups or joins a load. getAuthority turns
 * a JSON list of required groups into a code from login state, stored organisation authority and
 * network availability, and showToast maps that code to a message. The pending list, loading flag
 * and cache change under the class lock.
 */
package com.jh.authoritycomponent.placer;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jh.app.util.BaseToastV;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.authoritycomponent.placer.task.GetUserGroupDataTask;
import com.jh.authoritycomponent.placer.util.GetOrgAndCreatorUtils;
import com.jh.authoritycomponent.placer.util.OrgAuthPreferencesManger;
import com.jh.authoritycomponentinterface.IAuthority;
import com.jh.authoritycomponentinterface.callback.IGetAuthorityCallBack;
import com.jh.authoritycomponentinterface.callback.IGetUserGroupDataCallback;
import com.jh.authoritycomponentinterface.dto.JurisdictionLimitGroupItem;
import com.jh.authoritycomponentinterface.dto.ReturnAppGroupDTO;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginAppTypeCallBack;
import com.jh.common.login.SharedPreferencesUtil;
import com.jh.net.NetworkUtils;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PlacerAuthority implements IAuthority{
	
	/**
	 * Set when a load starts and cleared only by the task's completion callback; while set,
	 * further initAuthority calls just queue their callback.
	 */
	private volatile boolean isLoading = false;
	private GetUserGroupDataTask mUserGroupDataTask;
	private static PlacerAuthority mPlacerAuthority = new PlacerAuthority();  
	/**
	 * Groups from the last successful load; null before any load, during a new one, or after a
	 * failure.
	 */
	private static List<ReturnAppGroupDTO> groupIds;
	private List<IGetAuthorityCallBack<?>> list = new ArrayList<IGetAuthorityCallBack<?>>();
	private static final int NOAUTHORITY = 0;
	private static final int HASAUTHORITY = 1;
	private static final int LOADINGAUTHORITY = 2;
	private ConcurrenceExcutor concurrenceExcutor = new ConcurrenceExcutor(5);
	
	private PlacerAuthority(){
		
	}
	
	public static PlacerAuthority getInstance(){
		return mPlacerAuthority;
	}
	@SuppressWarnings("unchecked")
	@Override
	public <T> void initAuthority(IGetAuthorityCallBack<T> mIGetAuthorityCallBack) {
		// Queueing and the flag check share one lock, so a callback added while a load runs is
		// still answered when that load ends.
		synchronized (PlacerAuthority.class) {
			if (mIGetAuthorityCallBack !=null ) {
				list.add((IGetAuthorityCallBack<?>) mIGetAuthorityCallBack);
			}
			if (isLoading) {
				return;
			}else {
				isLoading = true;
			}
		}
		// Dropping the cache makes getAuthorityIds join this load instead of returning stale
		// groups.
		groupIds = null;
		SharedPreferences preferences = AppSystem.getInstance().getContext().getSharedPreferences(SharedPreferencesUtil.IDENTITY, Context.MODE_PRIVATE);
		int identity = preferences.getInt("identity", -1);//身份
		String orgId = preferences.getString("orgId",  "00000000-0000-0000-0000-000000000000");//组织id
		String orgCreatorId = preferences.getString("orgCreatroId","");//创建者id
		// An identity of -1, the default when nothing is stored, means the organisation and
		// creator ids are fetched first and the load starts from their callback.
		if(identity==-1){
			GetOrgAndCreatorUtils.getInstance().getOrgAndCreator(new LoginAppTypeCallBack() {
				@Override
				public void apptype(int purview, String orgId, String orgCreatorId) {
					getAuthoritys(purview, orgId, orgCreatorId);
				}
			});
		}else{
			getAuthoritys(identity, orgId, orgCreatorId);
		}
	}

	private <T> void getAuthoritys(int identity,String orgId,String orgCreatorId) 
	{
		mUserGroupDataTask = new GetUserGroupDataTask(identity,orgId,orgCreatorId);
		mUserGroupDataTask.setCallback(new IGetUserGroupDataCallback<ReturnAppGroupDTO>() {
			@Override
			public void onSucess(List<ReturnAppGroupDTO> mGroupIds) {
				// Callbacks run while the lock is held, and the list is cleared only after every
				// one has been called.
				synchronized (PlacerAuthority.class) {
					isLoading = false;
					groupIds = mGroupIds;
					for(int i=0;i<list.size();i++){
						IGetAuthorityCallBack<T> mIGetAuthorityCallBack = (IGetAuthorityCallBack<T>) list.get(i);
						mIGetAuthorityCallBack.onSucess((List<T>) groupIds);
					}
					list.clear();
				}
			}
			
			@Override
			public void onFail() {
				synchronized (PlacerAuthority.class) {
					isLoading = false;
					groupIds = null;
					for(int i=0;i<list.size();i++){
						IGetAuthorityCallBack<T> mIGetAuthorityCallBack = (IGetAuthorityCallBack<T>) list.get(i);
						mIGetAuthorityCallBack.onFail();
					}
					list.clear();
				}
			}
		});
		concurrenceExcutor.addTask(mUserGroupDataTask);
	}

	/**
	 * Returns 1 when no groups are required, 0 when the user is not logged in or holds none of the
	 * listed groups, and 2 when a group load was started instead. For example, a logged-in user
	 * with a non-empty list, no stored organisation authority and a network connection gets 2,
	 * with their callback queued for the load.
	 */
	@Override
	public <T> int getAuthority(String json, IGetAuthorityCallBack<T> mIGetAuthorityCallBack) {
		if(json!=null){
			json = json.trim();
		}
		
		if(TextUtils.isEmpty(json)){
			return HASAUTHORITY;
		}
		if(!TextUtils.isEmpty(json)) {
			if(!ILoginService.getIntance().isUserLogin()) {//没有登录，显示无权限
				return NOAUTHORITY;
			}
			List<JurisdictionLimitGroupItem> mList = GsonUtil.parseList(json, JurisdictionLimitGroupItem.class);
			if(mList==null||mList.size()<=0){
				return HASAUTHORITY;
			}
			if(OrgAuthPreferencesManger.getInstances().isOrgAuthObtain(AppSystem.getInstance().getContext())){//请求过组织权限
				if(dealOrgAuthManage(mList)){
					return HASAUTHORITY;
				}
			}else{//未请求过组织权限
				// Online, the group load is started and the caller told to wait; offline, stored
				// organisation data is checked instead.
				if(NetworkUtils.isNetworkAvailable(AppSystem.getInstance().getContext())){//先走普通权限请求
					initAuthority(mIGetAuthorityCallBack);
					return LOADINGAUTHORITY;
				}else{
					if(dealOrgAuthManage(mList)){
						return HASAUTHORITY;
					}
				}
			}
				return NOAUTHORITY;
		}
		return HASAUTHORITY;
	}
	
	/**
	 * 组织权限管理
	 * @param mList
	 */
	private boolean dealOrgAuthManage(List<JurisdictionLimitGroupItem> mList){
		
		if(GetOrgAndCreatorUtils.getInstance().getRequestType()==2){
			return true;
		}
		boolean isAuth = false;
		// Unless the request type is 2, access needs checkOrgAuth to pass and at least one listed
		// group id to pass checkOrgAuthById; the scan stops at the first match.
		if(OrgAuthPreferencesManger.getInstances().checkOrgAuth(AppSystem.getInstance().getContext())){
			for(JurisdictionLimitGroupItem bean : mList){
				if(OrgAuthPreferencesManger.getInstances().checkOrgAuthById(AppSystem.getInstance().getContext(),bean.getGroupId())){
					isAuth = true;
					break;
				}
			}
		}
		return isAuth;
	}
	
	/**
	 * With a cache the callback is answered at once and the list returned; otherwise null is
	 * returned and the groups arrive later through the callback.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T> List<T> getAuthorityIds(IGetAuthorityCallBack<T> mIGetAuthorityCallBack) {
		if(groupIds!=null){
			mIGetAuthorityCallBack.onSucess((List<T>) groupIds);
			return  (List<T>) groupIds;
		}else{
			initAuthority(mIGetAuthorityCallBack);
		}
		return null;
	}

	/**
	 * Only code 1 returns true, with no toast; code 0 shows msg or the default no-authority text
	 * when msg is blank, 2 shows the loading text, and any other value shows the failure text.
	 */
	@Override
	public boolean showToast(Context context,int value,String msg) {
		boolean isShow = false;
		msg=msg.trim();
		switch(value){
		case HASAUTHORITY:
			isShow = true;
			break;
		case NOAUTHORITY:
			BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(TextUtils.isEmpty(msg) ? AppSystem.getInstance().getContext().getResources().getString(R.string.no_authority) : msg);
			break;
		case LOADINGAUTHORITY:
			BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(AppSystem.getInstance().getContext().getResources().getString(R.string.loading_authority));
			break;
		default:
			BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(AppSystem.getInstance().getContext().getResources().getString(R.string.fail_authority));
			break;
		}
		return isShow;
	}
	

}

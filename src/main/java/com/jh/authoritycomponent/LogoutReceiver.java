/*
 * Reacts to a broadcast whose integer extra login_content selects an action. Value 1 reloads app
 * authority groups in the background and passes them to every registered notice callback, value 2
 * resets the stored organisation flag, organisation id and user identity, and value 3 notifies the
 * callbacks with null. Any other value, including a missing extra read as 0, does nothing.
 */
package com.jh.authoritycomponent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jh.app.util.RunnableExecutor;
import com.jh.authoritycomponentinterface.IGetAuthority;
import com.jh.authoritycomponentinterface.callback.IGetAuthorityCallBack;
import com.jh.authoritycomponentinterface.callback.INoticeCallBack;
import com.jh.authoritycomponentinterface.dto.ReturnAppGroupDTO;
import com.jh.common.login.SharedPreferencesUtil;
import com.jh.component.getImpl.ImplerControl;

import java.util.List;

public class LogoutReceiver extends BroadcastReceiver {
	
	private static final int _1 = 1;
	private static final int _2 = 2;
	private IGetAuthority mGetAuthority;

	public LogoutReceiver(Context dialogContext) {
		super();
		// The authority service is looked up once; if it is null, value 1 broadcasts are ignored.
		mGetAuthority = (IGetAuthority) ImplerControl.getInstance().getImpl(
				"authority", "IGetAuthority", null);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int num = intent.getIntExtra("login_content",0);
		if(num==_1){
			getAPPPowerInfo();
		}else if(num==_2){
			SharedPreferencesUtil.getInstance().setOrgApp(false);
			SharedPreferencesUtil.getInstance().saveOrgId("00000000-0000-0000-0000-000000000000");
			SharedPreferencesUtil.getInstance().saveUserIdentity(-1);
		}
		if(num==3){
			sendNotice(null);
		}
	}
	
	private <T> void sendNotice(List<T> mGroupIds){
		
		// Each callback held by NoticeFactory receives the same list, which is null on a failed
		// load or for value 3.
		for(int i = 0;i<NoticeFactory.getInstance().getNotices().size();i++){
			INoticeCallBack noticeCallback = NoticeFactory.getInstance().getNotices().get(i);
			noticeCallback.onChange(mGroupIds);
		}
	}
	
	
	private void getAPPPowerInfo() {
		if(mGetAuthority!=null){
			// The load runs on RunnableExecutor; success passes the returned groups on and failure
			// passes null, so listeners are notified in both cases.
			RunnableExecutor.getInstance().executeTask(new Runnable() {
				
				@Override
				public void run() {
					mGetAuthority.initAuthority("PlacerAuthority",new IGetAuthorityCallBack<ReturnAppGroupDTO>() {

						@Override
						public void onSucess(List<ReturnAppGroupDTO> mGroupIds) {
							sendNotice(mGroupIds);
						}

						@Override
						public void onFail() {
							sendNotice(null);
						}
					} );
				}
			});
		}
	}

}

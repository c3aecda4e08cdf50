/*
 * Lets a logged-in user pick a store and opens that store's video list. It follows the pattern of
 * StartStoreDetailActivity: the context goes into a field that the callbacks read later, and a
 * null context does nothing. A missing ISelectStoreCallback implementation gives a not-enabled
 * toast, and a null selection gives a no-permission toast.
 */
package com.jh.live.BrateBex;

import android.content.Context;
import android.content.Intent;

import com.jh.app.util.BaseToastV;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.live.activitys.LiveStoreVideoListActivity;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.IGetStoreList;
import com.jh.liveinterface.interfaces.ISelectStoreCallback;
import com.jh.net.NetStatus;

/**直播管理
 */
public class StartStoreLivesActivity {

	/**
	 * Kept so the callbacks use the context from the most recent viewActivity call.
	 */
	private Context context ;
	public void viewActivity(final Context con) {
		this.context = con ;
		if(context != null){
			if (NetStatus.hasNet(context)) {
				if (ILoginService.getIntance().isUserLogin()) { 
					ISelectStoreCallback inter = (ISelectStoreCallback) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "ISelectStoreCallback", null);
					if(inter != null){
						inter.startNetStoreListActivity(con, "选择门店",
								false,false,13,new IGetStoreList() {
									@Override
									public void getStoreListSuccess(StoreBaseInfo infos) {
										if(infos != null){
											// Unlike the detail launchers, this passes the saved
											// context and needs only the store's name, id and URL;
											// the trailing 0 is passed as is.
											LiveStoreVideoListActivity
											.startVideoListActivity(context, infos.getStoreName(), infos.getStoreId(), infos.getStoreUrl(), 0) ;
										}else{
											BaseToastV.getInstance(context).showToastShort("没有权限进入");
										}
									}

									@Override
									public void getStoreListFail(String errMsg, boolean isNoNetWork) {
										// A network failure is reported as such, any other failure
										// with its own message.
										BaseToastV.getInstance(context).showToastShort(isNoNetWork ? "无网络连接，请检查网络！" : errMsg);
									}
								});
					}else{
						BaseToastV.getInstance(con).showToastShort("未开通此业务");
					}
				} else {
					Intent intent = new Intent(context, LoginActivity.class);
					context.startActivity(intent);

					
				}
			} else {
				BaseToastV.getInstance(context).showToastShort("无网络连接，请检查网络！");
			}
		}
	}
}

/*
 * Not an Activity but a plain class whose viewActivity opens a store's file page after a chain of
 * checks. A null context does nothing. No network shows a toast and stops, and a user who is not
 * logged in is sent to LoginActivity. Otherwise the store selection component is looked up through
 * ImplerControl and asked to open a store list. Its callback either opens the chosen store's info
 * page through the patrol business component, or shows a toast when a component is missing, no
 * store comes back or the list fails.
 */
package com.jh.business.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.IGetStoreList;
import com.jh.liveinterface.interfaces.ISelectStoreCallback;
import com.jh.net.NetStatus;
import com.jh.patrolbusinessinterface.constants.PatrolBusinessContants;
import com.jh.patrolbusinessinterface.interfaces.IPatrolBusinessManageInterface;

public class StartStoreFilesActivity {
      private  Context context;
      public  void viewActivity(Context mContext) {  
    	  // Kept in a field because the asynchronous callback below uses it later. A second
    	  // viewActivity call on the same object replaces it before an earlier callback fires.
    	  context = mContext;
    	  if(context != null){
    		  if (!NetStatus.hasNet(context)) {
    			  BaseToastV.getInstance(context).showToastShort("无网络连接，请检查网络！");
    			  return;
    		  }
    		  if (ILoginService.getIntance().isUserLogin()) {
    				// A null result means the store selection component is not present, which
    				// shows the toast at the else branch.
    				ISelectStoreCallback inter = (ISelectStoreCallback) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS,"ISelectStoreCallback",null);
    				if(inter != null){
    					inter.startNetStoreListActivity(mContext, "选择门店", false, false, 6,new IGetStoreList() {
    						
    						@Override
    						public void getStoreListSuccess(final StoreBaseInfo infos) {
    							if(infos!=null){
    								IPatrolBusinessManageInterface igsi = (IPatrolBusinessManageInterface)ImplerControl.getInstance().getImpl(PatrolBusinessContants.FOODSORIGINCOMPONENTNAME,"IPatrolBusinessManageInterface", null);
    								if (null != igsi){
    									// Opens the info page for the chosen store, passing its id
    									// and name and true for the last argument.
    									igsi.gotoPatrolStoreInfoInfoActivity(context, infos.getStoreId(), infos.getStoreName(), true);
    								} else {
    									// The duration 0 equals Toast.LENGTH_SHORT, and the
    									// application context is used here instead of the stored
    									// context.
    									Toast.makeText(AppSystem.getInstance()
    											.getContext(), "未集成相关组件", 0).show();
    								}
    							}else{
    								// A null store from a successful call is treated as lacking
    								// access.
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
    					// Reached when the store selection component could not be found.
    					BaseToastV.getInstance(context).showToastShort("未开通此业务");
    				}
    			}else{
    				// Opens LoginActivity only; viewActivity does not resume once login completes.
    				context.startActivity(new Intent(context, LoginActivity.class));
    			}
    	  }
      }
		
}

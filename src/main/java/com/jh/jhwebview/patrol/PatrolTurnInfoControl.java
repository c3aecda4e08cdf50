/*
 * Opens the patrol input screen for a record named by the page. The wrapper JSON's businessJson
 * string is parsed into a PatrolTurnToCheckInfoDTO. The screen is reached through a component
 * implementation looked up at run time, with a toast when no implementation is registered.
 */
package com.jh.jhwebview.patrol;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.jh.component.getImpl.ImplerControl;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.jhwebview.view.JHWebView;
import com.jh.precisecontrolinterface.constants.PreciseConstants;
import com.jh.precisecontrolinterface.interfaces.IPatrolInspectInterface;
import com.jh.util.GsonUtil;

public class PatrolTurnInfoControl implements IBusinessDeal{

	private JHWebView mView;
	public PatrolTurnInfoControl(JHWebView view){
		mView = view;
	}
	@Override
	public void onStart(Activity context, String strJson, String h5data) {
		if(!TextUtils.isEmpty(strJson)){//业务数据
			try {
				WVBusinessDTO mWVBusinessDTO = GsonUtil.parseMessage(strJson, WVBusinessDTO.class);
				String strbs=mWVBusinessDTO.getBusinessJson();
				if(!TextUtils.isEmpty(strbs)){
					PatrolTurnToCheckInfoDTO patrolTurnCheckInfoDTO = GsonUtil.parseMessage(strbs, PatrolTurnToCheckInfoDTO.class);
					// Nothing happens unless a recordsId is present; storeId may be empty and is
					// passed on as is.
					if(patrolTurnCheckInfoDTO != null &&! TextUtils.isEmpty(patrolTurnCheckInfoDTO.getRecordsId())){
						// A null result here means no implementation is registered under this
						// name, which leads to the toast branch.
						IPatrolInspectInterface mIPatrolInspectInterface = (IPatrolInspectInterface) ImplerControl.getInstance()
								.getImpl(PreciseConstants.COMPONENTNAME, "IPatrolInspectInterface", null);
						if(mIPatrolInspectInterface != null){
							mIPatrolInspectInterface.gotoPatrolInputInfoActivity(context,patrolTurnCheckInfoDTO.getStoreId(),"",patrolTurnCheckInfoDTO.getRecordsId());
						}else{
							Toast.makeText(context, "未集成相关组件", Toast.LENGTH_SHORT).show();
						}
					}
				}
			} catch (Exception e) {
				// Malformed JSON and a null wrapper both end here, so the page gets no feedback.
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onBack() {
		
	}

	@Override
	public void onDestory() {
		
	}

}

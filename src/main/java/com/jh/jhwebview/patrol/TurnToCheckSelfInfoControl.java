/*
 * Opens the self-check detail screen for a record. The wrapper JSON's businessJson string is
 * parsed into a PatrolTurnCheckInfoDTO, and its recordId is handed to an
 * IPatrolSelfManageInterface implementation found at run time, with a toast when none is
 * registered.
 */
package com.jh.jhwebview.patrol;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.jh.component.getImpl.ImplerControl;
import com.jh.examselfinterface.constants.PatrolSelfContants;
import com.jh.examselfinterface.interfaces.IPatrolSelfManageInterface;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.jhwebview.view.JHWebView;
import com.jh.util.GsonUtil;

public class TurnToCheckSelfInfoControl implements IBusinessDeal {
	
	private JHWebView mView;
	public TurnToCheckSelfInfoControl(JHWebView view) {
		mView = view;
	}

	@Override
	public void onStart(Activity context, String strJson, String h5data) {
		if(!TextUtils.isEmpty(strJson)){//业务数据
			try {
				WVBusinessDTO mWVBusinessDTO = GsonUtil.parseMessage(strJson, WVBusinessDTO.class);
				String strbs=mWVBusinessDTO.getBusinessJson();
				if(!TextUtils.isEmpty(strbs)){
					PatrolTurnCheckInfoDTO patrolTurnCheckInfoDTO = GsonUtil.parseMessage(strbs, PatrolTurnCheckInfoDTO.class);
					// Only a non-empty recordId goes on; no other field of the payload is used.
					if(patrolTurnCheckInfoDTO != null &&! TextUtils.isEmpty(patrolTurnCheckInfoDTO.getRecordId())){
						IPatrolSelfManageInterface igsi = (IPatrolSelfManageInterface) ImplerControl.getInstance().getImpl(PatrolSelfContants.FOODSORIGINCOMPONENTNAME, "IPatrolSelfManageInterface", null);
						if (igsi != null) {
							igsi.gotoCheckSelfInfoActivity(context,patrolTurnCheckInfoDTO.getRecordId());
						} else {
							Toast.makeText(context, "未集成相关组件", Toast.LENGTH_SHORT).show();
						}
					}
				}
			} catch (Exception e) {
				// A null wrapper or malformed JSON is printed here, and the call returns with no
				// feedback.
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

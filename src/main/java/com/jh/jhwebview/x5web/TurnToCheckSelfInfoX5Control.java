/*
 * Opens the native self-check record screen for a record id sent by the web page, using an
 * IPatrolSelfManageInterface implementation looked up by component name.
 */
package com.jh.jhwebview.x5web;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.jh.component.getImpl.ImplerControl;
import com.jh.examselfinterface.constants.PatrolSelfContants;
import com.jh.examselfinterface.interfaces.IPatrolSelfManageInterface;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.jhwebview.patrol.PatrolTurnCheckInfoDTO;
import com.jh.util.GsonUtil;

public class TurnToCheckSelfInfoX5Control implements IBusinessDeal {

	private JHX5WebView mView;

	public TurnToCheckSelfInfoX5Control(JHX5WebView view) {
		super();
		this.mView = view;
	}

	@Override
	public void onStart(Activity context, String strJson, String urlTag) {
		if (!TextUtils.isEmpty(strJson)) {
			try {

				// The request's businessJson is parsed again into a PatrolTurnCheckInfoDTO.
				// Nothing happens unless it yields a non-empty record id.
				WVBusinessDTO faceReq = GsonUtil.parseMessage(strJson,
						WVBusinessDTO.class);
				String businessJson = faceReq.getBusinessJson();
				if (!TextUtils.isEmpty(businessJson)) {

					PatrolTurnCheckInfoDTO checkInfoDTO = GsonUtil
							.parseMessage(businessJson,
									PatrolTurnCheckInfoDTO.class);
					if (checkInfoDTO != null
							&& !TextUtils.isEmpty(checkInfoDTO.getRecordId())) {
						IPatrolSelfManageInterface implObj = (IPatrolSelfManageInterface) ImplerControl
								.getInstance().getImpl(
										PatrolSelfContants.FOODSORIGINCOMPONENTNAME,
										"IPatrolSelfManageInterface", null);
						if (implObj != null) {
							// The calling activity is the launch context here.
							implObj.gotoCheckSelfInfoActivity(context,
									checkInfoDTO.getRecordId());
						} else {
							// When the component is absent, the user sees a short toast instead of
							// nothing.
							Toast.makeText(context, "未集成相关组件", Toast.LENGTH_SHORT)
									.show();
						}
					}
				}
			} catch (Exception e) {
				// Any exception from parsing or lookup is printed and swallowed, so a bad request
				// never reaches the caller.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDestory() {

	}

	@Override
	public void onBack() {

	}

}

/*
 * Turns a web business request into a native patrol screen. onStart parses the JSON into
 * WVBusinessDTO, then its businessJson into PatrolTurnToCheckInfoDTO. When a records id is
 * present, it gets the IPatrolInspectInterface implementation from ImplerControl and opens its
 * input-info screen with the store id, an empty string and the records id. If no implementation is
 * registered, a short toast is shown; parse exceptions are printed and ignored. onBack and
 * onDestory do nothing.
 */
package com.jh.jhwebview.x5web;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.jh.component.getImpl.ImplerControl;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.jhwebview.patrol.PatrolTurnToCheckInfoDTO;
import com.jh.precisecontrolinterface.constants.PreciseConstants;
import com.jh.precisecontrolinterface.interfaces.IPatrolInspectInterface;
import com.jh.util.GsonUtil;

public class PatrolX5TurnInfoControl implements IBusinessDeal {
	private JHX5WebView mView;

	public PatrolX5TurnInfoControl(JHX5WebView view) {
		mView = view;
	}

	@Override
	public void onStart(Activity context, String strJson, String defaultUrl) {
		// 开始业务处理
		if(!TextUtils.isEmpty(strJson)) {
			try {
				// 获取业务数据
				WVBusinessDTO dto = GsonUtil.parseMessage(strJson, WVBusinessDTO.class);

				String businessJson = dto.getBusinessJson();

				if(!TextUtils.isEmpty(businessJson)) {
					PatrolTurnToCheckInfoDTO info = GsonUtil.parseMessage(businessJson,
							PatrolTurnToCheckInfoDTO.class);
					// Only a non-empty records id is required; an empty or null store id still
					// passes through.
					if(info != null && !TextUtils.isEmpty(info.getRecordsId())) {
						IPatrolInspectInterface patrolPro = (IPatrolInspectInterface) ImplerControl.getInstance().getImpl(PreciseConstants.COMPONENTNAME, "IPatrolInspectInterface", null);
						if(patrolPro != null) {
						    patrolPro.gotoPatrolInputInfoActivity(context, info.getStoreId(), "", info.getRecordsId());
                        } else {
						    Toast.makeText(context, "未集成相关组件", Toast.LENGTH_SHORT).show();
                        }
					}
				}
			} catch (Exception e) {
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

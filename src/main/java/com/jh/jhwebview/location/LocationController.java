package com.jh.jhwebview.location;

import android.app.Activity;

import com.jh.eventControler.EventControler;
import com.jh.jhwebview.dto.ClientBusinessDTO;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.ResultTypeEnum;
import com.jh.jhwebview.event.WebEvent;
import com.jh.location.LocationService;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;
import com.jh.util.GsonUtil;

/**
 * 网页调用 locationFuction：定位一次，结果经 setLocationInfo 回传网页
 */
public class LocationController implements IBusinessDeal, JHLocationListener {
	private String urlTag;

	@Override
	public void onStart(Activity activity, String strJson, String urlTag) {
		this.urlTag = urlTag;
		LocationService.getInstance().registerListener(activity, 0, this);
	}

	@Override
	public void onLocationChanged(LocationInfo locationInfo, boolean flag) {
		LocationService.getInstance().unregisterListener(this);
		post(ResultTypeEnum.ok, GsonUtil.format(locationInfo));
	}

	@Override
	public void onError(String errorCode, String errorInfo) {
		LocationService.getInstance().unregisterListener(this);
		post(ResultTypeEnum.getInfoError, null);
	}

	@Override
	public void onComponentNotExisted() {
		post(ResultTypeEnum.componentNotExist, null);
	}

	private void post(ResultTypeEnum type, String businessJson) {
		ClientBusinessDTO dto = new ClientBusinessDTO();
		dto.setCode(type.getCode());
		dto.setMessage(type.getMessage());
		dto.setBusinessJson(businessJson);
		WebEvent event = new WebEvent();
		event.setJsToWeb("javascript:setLocationInfo(" + GsonUtil.format(dto) + "," + urlTag + ")");
		EventControler.getDefault().post(event);
	}

	@Override
	public void onBack() {
		LocationService.getInstance().unregisterListener(this);
	}

	@Override
	public void onDestory() {
		LocationService.getInstance().unregisterListener(this);
	}
}

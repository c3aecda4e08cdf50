/*
 * Forwards share data from the web page: onStart parses strJson into a WVBusinessDTO and posts its
 * business JSON, unchanged, in a ShareInfoEvent on the shared EventControler bus.
 */
package com.jh.jhwebview.qgp.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jh.eventControler.EventControler;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.templateinterface.event.ShareInfoEvent;
import com.jh.util.GsonUtil;

/**
 * 将js 传来的分享数据以分享事件发出
 */
public class IntegralTypeControl implements IBusinessDeal{
	private Context context;
	private WVBusinessDTO req;

	@Override
	public void onStart(final Activity context, String strJson, String urlTag) {
		this.context = context;
		// Empty input or a parse failure posts nothing and shows nothing.
		if(!TextUtils.isEmpty(strJson)){
			try {
				req = GsonUtil.parseMessage(strJson, WVBusinessDTO.class);
			} catch (GsonUtil.JSONException e) {
				// Resetting req keeps a request parsed by an earlier call from being posted again.
				req = null;
			}
			if(req!=null){
				EventControler.getDefault().post(new ShareInfoEvent(req.getBusinessJson()));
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

/*
 * Forwards share data from the web page: onStart parses strJson into a WVBusinessDTO and posts its
 * business JSON as a ShareInfoNewEvent on the EventControler bus.
 */
package com.jh.jhwebview.qgp.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jh.app.util.BaseToastV;
import com.jh.eventControler.EventControler;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.templateinterface.event.ShareInfoNewEvent;
import com.jh.util.GsonUtil;

/**
 * 将js 传来的分享数据以分享事件发出
 */
public class MyDiyGroupControl implements IBusinessDeal{
	private Context context;
	private WVBusinessDTO req;

	@Override
	public void onStart(final Activity context, String strJson, String urlTag) {
		this.context = context;
		// An empty strJson returns quietly, with no toast.
		if(!TextUtils.isEmpty(strJson)){
			try {
				req = GsonUtil.parseMessage(strJson, WVBusinessDTO.class);
			} catch (GsonUtil.JSONException e) {
				req = null;
				// A parse failure shows a short toast; req is reset to null, so no event is
				// posted.
				BaseToastV.getInstance(context).showToastShort("分享数据异常");
			}
			if(req!=null){
				EventControler.getDefault().post(new ShareInfoNewEvent(req.getBusinessJson()));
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

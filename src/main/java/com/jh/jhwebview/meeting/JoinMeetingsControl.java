package com.jh.jhwebview.meeting;

import android.app.Activity;

import com.jh.eventControler.EventControler;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.Event;
import com.pelmedor.commonlib.JoinMeetingsEvent;

/**
 * 网页调用 joinMeetingsFunction：把会议参数（businessJson）交给会议组件
 */
public class JoinMeetingsControl implements IBusinessDeal {

	@Override
	public void onStart(Activity activity, String strJson, String urlTag) {
		WVBusinessDTO dto = GsonUtil.parseMessage(strJson, WVBusinessDTO.class);
		if (dto != null) {
			JoinMeetingsEvent event = new JoinMeetingsEvent("JoinMeetings", Event.TAG_MAIN);
			event.json = dto.getBusinessJson();
			EventControler.getDefault().post(event);
		}
	}

	@Override
	public void onBack() {
	}

	@Override
	public void onDestory() {
	}
}

package com.jh.jhwebview.toast;

import android.app.Activity;
import android.text.TextUtils;

import com.jh.app.util.BaseToastV;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.util.GsonUtil;

/**
 * 网页调用 showToastFunction：以 toast 显示 businessJson 中的文字
 */
public class ShowToastControl implements IBusinessDeal {

	@Override
	public void onStart(Activity activity, String strJson, String urlTag) {
		WVBusinessDTO dto = GsonUtil.parseMessage(strJson, WVBusinessDTO.class);
		if (dto != null && !TextUtils.isEmpty(dto.getBusinessJson())) {
			BaseToastV.getInstance(activity).showToastShort(dto.getBusinessJson());
		}
	}

	@Override
	public void onBack() {
	}

	@Override
	public void onDestory() {
	}
}

package com.jh.jhwebview.qgp.manager;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.jh.app.util.BaseToastV;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.util.GsonUtil;

/**
 * 网页调用 copyDistributeUrl：把代分销链接（businessJson）复制到剪贴板
 */
public class CopyDistributionManager implements IBusinessDeal {

	@Override
	public void onStart(Activity activity, String strJson, String urlTag) {
		WVBusinessDTO dto = GsonUtil.parseMessage(strJson, WVBusinessDTO.class);
		if (dto != null && !TextUtils.isEmpty(dto.getBusinessJson())) {
			ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setPrimaryClip(ClipData.newPlainText("url", dto.getBusinessJson()));
			BaseToastV.getInstance(activity).showToastShort("已复制到剪贴板");
		}
	}

	@Override
	public void onBack() {
	}

	@Override
	public void onDestory() {
	}
}

package com.jh.jhwebview.morebutton;

import android.app.Activity;

import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.jhwebview.view.JHWebView;
import com.jh.util.GsonUtil;

/**
 * 网页调用 setMoreButtonShowOrHidden：控制“更多”按钮及其菜单项
 */
public class MoreButtonControl implements IBusinessDeal {
	private JHWebView mView;

	public MoreButtonControl(JHWebView view) {
		mView = view;
	}

	@Override
	public void onStart(Activity context, String strJson, String urlTag) {
		WVBusinessDTO dto = GsonUtil.parseMessage(strJson, WVBusinessDTO.class);
		MoreButtonControlDTO control = dto == null ? null : GsonUtil.parseMessage(dto.getBusinessJson(), MoreButtonControlDTO.class);
		MoreButtonHelper helper = mView.getMoreButtonHelper();
		if (control != null && helper != null) {
			helper.controlMoreButton(control.getShowMoreButton(), control.getShowItemViews(), control.getHiddenItemViews());
		}
	}

	@Override
	public void onBack() {
	}

	@Override
	public void onDestory() {
	}
}

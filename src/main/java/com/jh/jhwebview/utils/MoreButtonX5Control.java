/*
 * Handles a business message for an X5 web view by decoding nested JSON and passing more-button
 * visibility settings to the view's MoreButtonHelper. onStart parses the outer message and then
 * its businessJson field, and stops with an error log at the first null or empty step. onBack and
 * onDestory do nothing.
 */
package com.jh.jhwebview.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.jhwebview.morebutton.MoreButtonControlDTO;
import com.jh.jhwebview.morebutton.MoreButtonHelper;
import com.jh.jhwebview.x5web.JHX5WebView;
import com.jh.util.GsonUtil;

public class MoreButtonX5Control implements IBusinessDeal{
	private String TAG = getClass().getName();
	private JHX5WebView mView;
	
	public MoreButtonX5Control(JHX5WebView view) {
		mView = view;
	}
	@Override
	public void onStart(Activity context, String strJson, String urlTag) {
		
		WVBusinessDTO dto = GsonUtil.parseMessage(strJson,WVBusinessDTO.class);
		if(dto == null || TextUtils.isEmpty(dto.getBusinessJson())){
			Log.e(TAG, "businessJson is null");
			return;
		}
		
		MoreButtonControlDTO controlDto = GsonUtil.parseMessage(dto.getBusinessJson(),MoreButtonControlDTO.class);
		if(controlDto == null){
			Log.e(TAG, "businessJson to MoreButtonControlDTO is null");
			return;
		}
		// The helper is looked up on each call rather than stored, so a null here only skips this
		// one message.
		MoreButtonHelper helper = mView.getMoreButtonHelper();
		if(helper == null){
			Log.e(TAG, "get MoreButtonHelper is null");
			return;
		}
		helper.controlMoreButton(controlDto.getShowMoreButton(), 
				controlDto.getShowItemViews(), controlDto.getHiddenItemViews());
	}

	@Override
	public void onBack() {
	}

	@Override
	public void onDestory() {
	}

}

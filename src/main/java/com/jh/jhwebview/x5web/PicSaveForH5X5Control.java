/*
 * Opens the native image pager for a web request. onStart parses the business JSON into the inner
 * Dto, splits picUrlList into a URL list and stores the position string. startActivity then turns
 * that one-based position into a zero-based index for PictureConfig and launches
 * ImagePagerActivity. onStart saves the Activity in a field that startActivity reads, so
 * startActivity only works after onStart.
 */
package com.jh.jhwebview.x5web;

import android.app.Activity;
import android.text.TextUtils;

import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.jhwebview.oabusiness.picsaveforh5.pictureviewer.ImagePagerActivity;
import com.jh.jhwebview.oabusiness.picsaveforh5.pictureviewer.PictureConfig;
import com.jh.util.GsonUtil;
import com.tallelin.logincomponentinterface.dto.PicViewerInfo;
import com.pelmedor.commonlib.R;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;

public class PicSaveForH5X5Control implements IBusinessDeal {
	private WebView  mView;
	private Activity context;


	public PicSaveForH5X5Control(WebView view) {
		mView = view;
	}

	@Override
	public void onStart(Activity context, String strJson,
			String defaultUrl) {
		this.context = context;
		if (!TextUtils.isEmpty(strJson)) {
			// 获取业务数据
			WVBusinessDTO dto = GsonUtil.parseMessage(strJson, WVBusinessDTO.class);
			// A payload that cannot be parsed prints null here.
			System.out.println(dto == null ? null : dto.getBusinessJson());
			PicViewerInfo picViewerInfo = new PicViewerInfo();
			ArrayList<String> strings = new ArrayList<String>();
			if (dto !=null && !TextUtils.isEmpty(dto.getBusinessJson())) {
				
				
				Dto mDto = GsonUtil.parseMessage(dto.getBusinessJson(), Dto.class);
				if (mDto == null) {
					mDto = new Dto();
				}
				// URLs are added only when both the list and the position are non-empty; otherwise
				// the list stays empty, though the position is still copied below.
				if (!TextUtils.isEmpty(mDto.getPicUrlList()) && !TextUtils.isEmpty(mDto.getPicCurrentPosition()) ) {
					//拆分数据
					if (mDto.getPicUrlList().contains("||")) {
						// split takes a regex, so each pipe is escaped; "a||b||c" gives three
						// entries, and Java's split drops trailing empty strings, so "a||" gives
						// one.
						String[] strArray = mDto.getPicUrlList().split("\\|\\|");
						for (int i = 0; i < strArray.length; i++) {
							strings.add( strArray[i]);
						}
					}else {
						strings.add(mDto.getPicUrlList());
					}
				}
				picViewerInfo.setPicCurrentPosition(mDto.getPicCurrentPosition());
				picViewerInfo.setPicUrlList(strings);
			}
			// This is called even when the business JSON is empty. The position is then null and
			// the viewer starts at index 0.
			startActivity(picViewerInfo);
		}

	}


	private void startActivity(PicViewerInfo picViewerInfo) {
		String picCurrentPosition = picViewerInfo.getPicCurrentPosition();
		int position;
		try {
			// A null or non-numeric position throws NumberFormatException here and falls back to
			// 0.
			position = Integer.parseInt(picCurrentPosition);
		} catch (NumberFormatException e) {
			position = 0;
		}
		// Converts one-based to zero-based and clamps at 0: "3" gives 2, while "1", "0" and "-5"
		// all give 0.
		position = position -1 <= 0 ? 0 : position -1;
		ArrayList<String> listData = picViewerInfo.getPicUrlList();
		PictureConfig config = new PictureConfig.Builder()
		.setListData(listData) // 图片集合
		.setPosition(position) // 下标，从0开始
		.setDownloadPath("pictureviewer") // 下载保存的文件夹名称
		.setIsShowNumber(true) // 是否显示数字下标
		.needDownload(true) // 是否需要下载功能
		.setPlacrHolder(R.drawable.pic_loading_jc6) // 占位符
		.build();
		ImagePagerActivity.startActivity(context, config);
	}

	@Override
	public void onBack() {

	}

	@Override
	public void onDestory() {

	}
	
	
	
	
	/**
	 * Gson target for businessJson; the position is kept as a string and is only parsed in
	 * startActivity.
	 */
	public class Dto {

		private String picCurrentPosition;
		private String picUrlList;

		public String getPicCurrentPosition() {
			return picCurrentPosition;
		}

		public void setPicCurrentPosition(String picCurrentPosition) {
			this.picCurrentPosition = picCurrentPosition;
		}

		public String getPicUrlList() {
			return picUrlList;
		}

		public void setPicUrlList(String picUrlList) {
			this.picUrlList = picUrlList;
		}

	}

}

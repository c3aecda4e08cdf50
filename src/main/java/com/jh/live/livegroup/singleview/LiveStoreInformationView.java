/*
 * Shows a store's description, 720 panorama entry and business hours, loaded from the
 * store-information address for the given store id. The four-argument constructor inflates the
 * layout before starting the request, since both callbacks write into the views; the one-argument
 * constructor alone inflates nothing. A successful response fills the rows through setData. A
 * failure, a null response or an unsuccessful one hides the rows and shows the error text instead.
 * onViewDestory cancels the stored task.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.collect.manager.DataCollectManager;
import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.tasks.CommonHttpTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResLiveStoreDetailDto;
import com.jh.live.utils.HttpUtil;
import com.jh.live.utils.HttpUtils;
import com.jh.live.views.ExpandableTextViewListView;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.util.LogUtil;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

/**
 * 
 * 店铺信息，店铺详情
 */
public class LiveStoreInformationView extends ALiveStoreView {

	/** 店铺信息 */
	private RelativeLayout lsd_store_rl;

	/** 店铺简介 */
	private ExpandableTextViewListView lsd_view_introduction;

	/** 720全景 */
	private ImageView lsd_iv_evelyn720_click;

	/** 营业时间 */
	private TextView lsd_tv_hours;
	private CommonHttpTask task;
	private String storeId;
	private Context context;
	private TextView text_errow;

	public LiveStoreInformationView(Context context) {
		super(context);
		this.context = context;
	}

	private void initView() {
		LayoutInflater.from(context).inflate(
				R.layout.livestore_information, this, true);
		lsd_store_rl = (RelativeLayout) findViewById(R.id.lsd_store_rl);
		lsd_view_introduction = (ExpandableTextViewListView) findViewById(R.id.lsd_view_introduction);
		lsd_iv_evelyn720_click = (ImageView) findViewById(R.id.lsd_iv_evelyn720_click);
		lsd_tv_hours = (TextView) findViewById(R.id.lsd_tv_hours);
		text_errow = (TextView) findViewById(R.id.text_detail_errow);
	}

	public LiveStoreInformationView(Context context, String storeId, int high,int type) {
		this(context);
		this.storeId = storeId;
		this.hight = high;
		this.type = type;
		initView();
		getData();
	}

	@Override
	public void onViewCreate() {

	}

	@Override
	public void onViewResume() {

	}

	@Override
	public void onViewStop() {

	}

	@Override
	public void onViewDestory() {
		if (task != null) {
			task.cancleTask();
		}
	}

	public void getData() {
		task = HttpUtil.getHttpData(new HttpUtil.Requst(storeId),
				HttpUtils.getLiveStoreInformation(),
				new ICallBack<ResLiveStoreDetailDto>() {

					@Override
					public void success(ResLiveStoreDetailDto obj) {
						if (obj != null && obj.isIsSuccess()) {
							setData(obj);
						} else {
							setErrorView();
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						setErrorView();
					}
				}, ResLiveStoreDetailDto.class);
	}

	/**
	 * Hides each row container, the 720 icon and the hours text, leaving only the error text
	 * visible.
	 */
	private void setErrorView() {
		findViewById(R.id.lsd_iv_introduction_rl).setVisibility(View.GONE);
		findViewById(R.id.lsd_iv_evelyn720_rl).setVisibility(View.GONE);
		findViewById(R.id.lsd_view_introduction).setVisibility(View.GONE);
		findViewById(R.id.lsd_iv_hours_rl).setVisibility(View.GONE);
		lsd_iv_evelyn720_click.setVisibility(View.GONE);
		lsd_tv_hours.setVisibility(View.GONE);
		text_errow.setVisibility(View.VISIBLE);
	}

	public void setData(final ResLiveStoreDetailDto data) {

		// 店铺介绍
		String storeDes = data.getStoreDes();
		// An empty description is replaced by a placeholder string. The placeholder is first set
		// with the gray font color through the three-argument setText, then set again through the
		// plain setText below, which also handles the non-empty case.
		if (TextUtils.isEmpty(storeDes)) {
			storeDes = context.getResources().getString(
					R.string.live_store_no_introduction);
			lsd_view_introduction.setText(storeDes,getResources().getColor(R.color.font_gray),0);
		}
		lsd_view_introduction.setText(storeDes);

		// 720全景
		if (!TextUtils.isEmpty(data.getEvelyn720Url())) {
			// Only with a 720 url does the icon load its image and get a click handler; otherwise
			// it is disabled and made unclickable.
			JHImageLoader.with(context)
					.url(R.drawable.live_store_evelyn720_click)
					.into(lsd_iv_evelyn720_click);
			
			lsd_iv_evelyn720_click
					.setOnClickListener(new android.view.View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Records a data-collection event with fixed codes before opening the
							// panorama url in the app's web view.
							DataCollectManager.collectData(
									"0x0022",
									"0x0068", null);
							JHWebViewData info = new JHWebViewData();
							info.setUrl(data.getEvelyn720Url());
							LogUtil.println("lsd_iv_evelyn720_click--" + info.getUrl());
							JHWebReflection.startJHWebview(context, info);
						}
					});
		} else {
			lsd_iv_evelyn720_click.setEnabled(false);
			lsd_iv_evelyn720_click.setClickable(false);
		}
		// 营业时间
		String businessHours = data.getBusinessHours();
		// Empty hours show a placeholder in the gray font color; non-empty hours keep the existing
		// text color.
		if (TextUtils.isEmpty(businessHours)) {
			businessHours = context.getResources().getString(
					R.string.live_store_no_hours);
			lsd_tv_hours.setTextColor(getResources().getColor(R.color.font_gray));
		}
		lsd_tv_hours.setText(businessHours);
	}
}

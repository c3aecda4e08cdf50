/*
 * Shows a store's food-safety index: it asks the detail model for the index, writes the area
 * ranking and the score into two text views, and fills a list with the primary index names. The
 * constructor reads storeId and shopAppId from the model before initView, initEvent and initData
 * run in that order, because the request callback writes into views that initView has inflated.
 * Tapping the header layout or any list item opens the same food-safety web page for this store. A
 * failed request leaves the views unchanged.
 */
package com.jh.live.livegroup.singleview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.live.livegroup.adapter.LiveStoreIndexAdapter;
import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.personals.callbacks.ILiveStoreIndexCallback;
import com.jh.live.tasks.dtos.results.ResGetStoreIndexDto;
import com.jh.live.utils.HttpUtils;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

import java.text.NumberFormat;
import java.util.List;

/**
 * 食安指数
 *
 */
public class LiveStoreFoodSafetyView extends ALiveStoreView implements
		View.OnClickListener {

	private RecyclerView rcyStoreIndex;
	private Context context;

	private LiveStoreDetailModel mModel;
	private String storeId;
	private String shopAppId;

	private RelativeLayout rvStoreIndex;
	private TextView tvStoreIndex;
	private TextView tvStoreIndexRanking;
	private LiveStoreIndexAdapter liveStoreIndexAdapter;

	public LiveStoreFoodSafetyView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * mModel must not be null, since storeId and shopAppId are read from it before anything else
	 * runs.
	 */
	public LiveStoreFoodSafetyView(Context context, LiveStoreDetailModel mModel,
			int high, int type) {
		super(context);
		this.context = context;
		this.mModel = mModel;
		this.storeId = mModel.getStoreId();
		this.hight = high;
		this.type = type;
		this.shopAppId = mModel.getShopAppId();
		initView();
		initEvent();
		initData();
	}

	private void initEvent() {
		
	}


	private void initData() {
		getData();
	}

	private void initView() {
		LayoutInflater.from(context).inflate(
				R.layout.livestore_foodsafeview, this, true);
		rcyStoreIndex = (RecyclerView) findViewById(R.id.rcy_store_index);
		rvStoreIndex = (RelativeLayout) findViewById(R.id.rv_store_index);
		tvStoreIndex = (TextView) findViewById(R.id.tv_store_index);
		tvStoreIndexRanking = (TextView) findViewById(R.id.tv_store_index_ranking);
		LinearLayoutManager levelLayoutManager = new LinearLayoutManager(
				context);
		rcyStoreIndex.setLayoutManager(levelLayoutManager);
		
		rvStoreIndex.setOnClickListener(this);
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

	}

	/**
	 * Only the success callback changes the UI. It returns early when the response, its SCater
	 * part or that part's data is null.
	 */
	public void getData() {
		mModel.requestStoreIndex(storeId, shopAppId,
				new ILiveStoreIndexCallback() {

					@SuppressLint("StringFormatMatches")
					@Override
					public void getStoreIndexSuccessed(
							ResGetStoreIndexDto resGetStoreIndexDto) {
						if (resGetStoreIndexDto != null
								&& resGetStoreIndexDto.getSCater() != null) {
							if(resGetStoreIndexDto.getSCater().getData() == null){
								return;
							}
							List<ResGetStoreIndexDto.SCaterBean.DataBean.FoodSafetyIndexStoreListBean> foodSafetyIndexStoreListBeans = resGetStoreIndexDto
									.getSCater().getData()
									.getFoodSafetyIndex_StoreList();
							// Each entry overwrites the same two text views, so with several
							// entries only the last one stays on screen. An empty list leaves them
							// as they were.
							for (int i = 0; i < foodSafetyIndexStoreListBeans
									.size(); i++) {
								tvStoreIndexRanking
										.setText(foodSafetyIndexStoreListBeans
												.get(i)
												.getAreaName()
												+ context
														.getResources()
														.getString(
																R.string.live_store_index_ranking,foodSafetyIndexStoreListBeans.get(i).getRankNum()));
								// Keeps at most one decimal digit, so a score of 87.26 shows as
								// "87.3" and 90 shows as "90".
								NumberFormat nf = NumberFormat.getNumberInstance();   
								nf.setMaximumFractionDigits(1);
								tvStoreIndex
										.setText(nf.format(foodSafetyIndexStoreListBeans
												.get(i).getScore()) + "");
							}
							
							updateUI(resGetStoreIndexDto);
							
							// Measures the ranking text at its natural width. Above 180 dp it
							// switches to the wider background and caps the width at 180 dp;
							// otherwise it keeps the normal background.
							int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);  
							tvStoreIndexRanking .measure(spec, spec);
							int measuredWidthTicketNum = tvStoreIndexRanking.getMeasuredWidth();
							if(measuredWidthTicketNum > TextUtil.dp2px(context, 180)){
								tvStoreIndexRanking.setBackgroundResource(R.drawable.live_store_index_ranking_vmore_bg);
								RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvStoreIndexRanking.getLayoutParams();
								lp.width = TextUtil.dp2px(context, 180);
								tvStoreIndexRanking.setLayoutParams(lp);
							}else{
								tvStoreIndexRanking.setBackgroundResource(R.drawable.live_store_index_ranking_bg);
							}
						}
					}

					@Override
					public void getStoreIndexFailed(String errMsg,
							boolean isNoNetWork) {

					}
				});
	}

	/**
	 * Builds a new adapter from the primary index name list on each call and attaches it, so a
	 * repeated request replaces the list rather than updating it.
	 */
	private void updateUI(ResGetStoreIndexDto dto) {
		if (liveStoreIndexAdapter != null|| dto.getSCater().getData()!=null) {
			liveStoreIndexAdapter = new LiveStoreIndexAdapter(context,dto.getSCater().getData()
							.getFoodSafetyIndex_PrimaryIndexNameList());
	
			rcyStoreIndex.setAdapter(liveStoreIndexAdapter);
			// List item taps lead to the same web page as a tap on the header.
			liveStoreIndexAdapter.setOnItemClickListener(new LiveStoreIndexAdapter.IOnItemClickListener() {
				
				@Override
				public void onClick() {
					toStoreIndexH5();
				}
			});
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.rv_store_index) {
			toStoreIndexH5();
		}
	}
	
	/**
	 * Builds the URL from the base address, a fixed bracketed jhParams name list and display
	 * flags, then the storeId. For storeId "S1", the URL ends with "&storeId=S1".
	 */
	private void toStoreIndexH5(){
		String webUrl = HttpUtils.getFoodSafetyIndexH5()
				+ "?jhParams=[userId|sessionId|curChangeOrg|changeOrg|appId|orgId|account|licence_number]"
				+ "&jhWebView=1&hidjhnavigation=1&newpage=1&RiskType=0"
				+ "&storeId=" + storeId;
		
		JHWebViewData jhWebViewData = new JHWebViewData();
		jhWebViewData.setUrl(webUrl);
		JHWebReflection.startJHWebview(context, jhWebViewData);
	}
}

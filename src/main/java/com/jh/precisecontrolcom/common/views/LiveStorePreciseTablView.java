/*
 * Builds a horizontally scrolling tab strip for one store that stays hidden until a network
 * request returns tab data. getView saves the store id in a field, inflates the layout and calls
 * getHttpData, which reads that field, so the id must be set before the request is built. A
 * successful response with at least one tab makes the strip visible and attaches a
 * SingleTabAdapter to it. A failure or an empty list leaves the strip hidden.
 */
package com.jh.precisecontrolcom.common.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.common.adapter.SingleTabAdapter;
import com.jh.precisecontrolcom.common.contants.HttpUrls;
import com.jh.precisecontrolcom.common.model.req.ReqSingleTabData;
import com.jh.precisecontrolcom.common.model.res.ResSingleTabData;
import com.jh.precisecontrolcom.common.utils.SharedPPreciseUtils;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.publicintelligentsupersion.utils.TextUtil;

public class LiveStorePreciseTablView {

	/**
	 * Store id read by getHttpData. Each getView call overwrites it, so one instance serves one
	 * store at a time.
	 */
	private String storid;

	public View getView(Context context,String storid ,String storeName){
		// Must come before getHttpData below, because the request takes the id from this field and
		// not from a parameter.
		this.storid = storid;
		final  View v = LayoutInflater.from(context).inflate(R.layout.view_live_store_tab,null);
		// Starts GONE, so a failed or empty response leaves no blank strip in the page.
		v.setVisibility(View.GONE);
		final RecyclerView recyclerView = (RecyclerView)v.findViewById(R.id.rcy_single_tab);
		LinearLayoutManager manage = new LinearLayoutManager(context ,RecyclerView.HORIZONTAL, false);
		recyclerView.setLayoutManager(manage);
		getHttpData(new ICallBack<ResSingleTabData>() {
			@Override
			public void success(ResSingleTabData resBasisStatisticsData) {
				// Shown only when the call succeeded and the content holds at least one tab.
				// Otherwise the strip stays GONE.
				if(resBasisStatisticsData.getIsSuccess()&&resBasisStatisticsData.getContent()!=null&&resBasisStatisticsData.getContent().size()>0){
					v.setVisibility(View.VISIBLE);
					SingleTabAdapter adapter = new SingleTabAdapter(context, resBasisStatisticsData.getContent(), R.layout.item_rcy_tab_item,storid,storeName);
					recyclerView.setAdapter(adapter);
				}
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {

			}
		});
		// The strip gets a fixed height of 50 dp, converted to pixels for this context.
		v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TextUtil.dp2px(context,50)));
		return v;
	}


	/**
	 * 请求单店详情头部数据
	 * @param callBack
	 */
	public void getHttpData(ICallBack<ResSingleTabData> callBack){
		// The request carries the app id, the saved store id, the role code saved under
		// "RoleCode_SingleView" (0 if absent) and the last logged-in user id.
		ReqSingleTabData request = new ReqSingleTabData();
		request.setAppId(AppSystem.getInstance().getAppId());
		request.setStoreId(storid);
		request.setRoleCode(SharedPPreciseUtils.getInstance().getInt("RoleCode_SingleView",0));
		request.setUserId(ILoginService.getIntance().getLastUserId());
		HttpUtil.getHttpData(request,HttpUrls.getSingleViewTab(),callBack,  ResSingleTabData.class);
	}
	
}

/*
 * Loads a store's promise list through the LiveStoreDetailModel and shows it in a RecyclerView,
 * hiding the whole section when there is nothing to show. The constructor inflates the layout,
 * then requests the data once. The callback either builds the adapter or sets both the container
 * and the list to GONE.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jh.live.livegroup.adapter.LiveStorePromiseAdapter;
import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.personals.callbacks.ILiveStorePromiseCallback;
import com.jh.live.tasks.dtos.results.ResGetStorePromiseDto;
import com.pelmedor.commonlib.R;

public class LiveStoreRulesView extends ALiveStoreView {
	private RecyclerView rcyLivestoreRules;// 商家承诺列表v

	private LiveStorePromiseAdapter liveStorePromiseAdapter;// 商家承诺列表adapter
	
	private RelativeLayout rvLivestoreRules;// 商家承诺rv
	private String storeId;
	private LiveStoreDetailModel mModel;
	private Context context;
	public LiveStoreRulesView(Context context) {
		super(context);
		this.context = context;
	}

	public LiveStoreRulesView(Context context, LiveStoreDetailModel model,int hight
		,int type) {
		this(context);
		this.mModel = model;
		// storeId is read from the model here, so the model passed in must not be null.
		storeId = mModel.getStoreId();
		this.hight = hight;
		this.type = type;
		initView();
		initEvent();
		initData();
	}
	
	private void initEvent() {
	}

	private void initData() {
		getData();
	}

	private void initView(){
		LayoutInflater.from(context).inflate(
				R.layout.livestore_rulesview, this, true);
		rcyLivestoreRules = (RecyclerView)findViewById(R.id.rcy_livestore_rules);
		rvLivestoreRules = (RelativeLayout)findViewById(R.id.rv_livestore_rules);
		// A LinearLayoutManager built this way lays the list out vertically.
		LinearLayoutManager levelLayoutManager = new LinearLayoutManager(context);
		rcyLivestoreRules.setLayoutManager(levelLayoutManager);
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
	
	public void getData(){
		// The section is hidden on a failed request, an unsuccessful response, or a null or empty
		// list, so only a successful non-empty result leaves it visible.
		mModel.requestStorePromise(2,storeId,new ILiveStorePromiseCallback() {
			
			@Override
			public void getPromiseSuccessed(ResGetStorePromiseDto data) {
				if(data != null && data.isIsSuccess()){
					if(data.getData() != null && data.getData().size() != 0){
						updateUI(data);
					}else{
						rvLivestoreRules.setVisibility(View.GONE);
						rcyLivestoreRules.setVisibility(View.GONE);
					}
				}else{
					rvLivestoreRules.setVisibility(View.GONE);
					rcyLivestoreRules.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void getPromiseFailed(String msg, boolean isNoNetWork) {
				rvLivestoreRules.setVisibility(View.GONE);
				rcyLivestoreRules.setVisibility(View.GONE);
			}
		});
	}
	private void updateUI(ResGetStorePromiseDto data){
		// The adapter is created only on the first successful result; a later call keeps the
		// existing adapter and does not replace its list.
		if(liveStorePromiseAdapter == null){
			if(data.getData() != null){
				liveStorePromiseAdapter = new LiveStorePromiseAdapter(context, data.getData(),storeId,"4");
				rcyLivestoreRules.setAdapter(liveStorePromiseAdapter);
			}
		}
	}
}

/*
 * Shows a hint line above a grid of recommended stores to claim, loaded once through the model
 * when the view is built. Data flows from requestClaimInfo into the ClaimStoresAdapter and the
 * hint text. Tapping a grid item opens that store's detail screen. The whole view is hidden if the
 * request fails, is not successful, or returns no stores. initView must run before initData
 * because the callback writes to the adapter and the hint view.
 */
package com.jh.live.livegroup.singleview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jh.live.activitys.LiveStoreDetailActivity;
import com.jh.live.adapters.ClaimStoresAdapter;
import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResClaimInfoDto;
import com.jh.live.tasks.dtos.results.ResClaimInfoSubDto;
import com.jh.live.utils.DisplayUtils;
import com.jh.live.views.GridViewShowAll;
import com.jh.util.LogUtil;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 阳光直通车-店铺认领推荐店铺
 */
public class LiveStoreSunShineRecommod extends ALiveStoreView {

	private Context context;
	private TextView tv_claim_hint;
	private GridViewShowAll gvsa_other_store;
	private ClaimStoresAdapter mAdapter;
	private LiveStoreDetailModel mModel;
	public LiveStoreSunShineRecommod(Context context) {
		super(context);
	}
	
	public LiveStoreSunShineRecommod(Context context, int type, int High, LiveStoreDetailModel model) {
		this(context);
		this.context = context;
		this.type = type;
		// The High argument is ignored; hight becomes the screen width in pixels.
		hight = context.getResources().getDisplayMetrics().widthPixels;
		mModel = model;
		initView();
		initEvent();
		initData();
	}

	

	private void initData() {
		mModel.requestClaimInfo(new ICallBack<ResClaimInfoDto>() {

			@Override
			public void success(ResClaimInfoDto data) {
				if (data.isIsSuccess()) {
					List<ResClaimInfoSubDto> datas = data.getStoresList();
					if (datas != null && datas.size() > 0) {
						LogUtil.println("success"+datas.size());
						// The hint text and the model's store address are only overwritten when
						// the response value is non-empty, so otherwise the layout's default hint
						// and the model's existing address remain.
						mAdapter.refreshData(datas);
						if (!TextUtils.isEmpty(data.getStoresDescribe())) {
							tv_claim_hint.setText(data.getStoresDescribe());
						}
						if (!TextUtils.isEmpty(data.getStoreAddress())) {
							mModel.setStoreAddress(data.getStoreAddress());
						}
					} else {
						setThisVisibility(View.GONE);
					}
				} else {
					setThisVisibility(View.GONE);
				}
			}

			@Override
			public void fail(String errMsg, boolean isNetError) {
				setThisVisibility(View.GONE);
			}
		});
	}
    /**
     * 设置列宽
     */
    @SuppressLint("NewApi")
	private void setColumnWidth(GridViewShowAll gridView){
        //测量屏幕宽度，然后减去左右间隔，然后除以2均分
        int display_width = DisplayUtils.getScreenWidth(context);
        // Screen width minus 38dp, split into two columns with integer division. For example, a
        // 1080 px screen at density 3 gives (1080 − 114) / 2 = 483 px per column.
        gridView.setColumnWidth((display_width
                - dp2px(context, 38)) / 2);
    }
	private void initEvent() {

		gvsa_other_store.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The item is taken from the grid's own adapter at the tapped position, and its
				// fields are passed as-is to the detail activity.
				ClaimStoresAdapter adapter = (ClaimStoresAdapter) parent.getAdapter();
				ResClaimInfoSubDto dto  = adapter.getItem(position);
				LiveStoreDetailActivity.startActivity(dto.getAppId(),
						dto.getStoreId(), dto.getShopAppId(), dto.getLat(), dto.getLng(),
						dto.getStoreImage(), dto.getEquipmentStatus(), dto.getStoreName());
			}
		});
	}
	private void initView() {
		// Inflated with attachToRoot true, so the layout's views become children of this view and
		// can be found with findViewById.
		LayoutInflater.from(context).inflate(R.layout.live_store_sunshine_recommd, this, true);
		tv_claim_hint = (TextView) findViewById(R.id.tv_claim_hint);
		gvsa_other_store = (GridViewShowAll) findViewById(R.id.gvsa_other_store);
		mAdapter = new ClaimStoresAdapter(context);
		setColumnWidth(gvsa_other_store);
		gvsa_other_store.setAdapter(mAdapter);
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



}

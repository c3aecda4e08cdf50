package com.jh.qgp.goods.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.base.IBaseModel;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPGridViewActivity;
import com.jh.qgp.goods.adapter.AdvertiseGoodsListAdapter;
import com.jh.qgp.goods.dto.advertise.AdvertiseGoodsResDTO;
import com.jh.qgp.goods.impl.GoodsShowInterfaceImpl;
import com.jh.qgp.utils.HttpUtils;
import com.pelmedor.commonlib.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The goods of an advertisement: the ids come in the intent (ADVERTISE_IDS, comma separated) and
 * are shown in the common goods grid under the advertisement's name.
 */
public class AdvertiseGoodsListActivity extends BaseQGPGridViewActivity implements View.OnClickListener {
	private AdvertiseGoodsListAdapter goodsAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		goodsAdapter = new AdvertiseGoodsListAdapter(null, this);
		adapter = goodsAdapter;
		setContentView(R.layout.qgp_activity_advertise_goodslist);
		loadGoods();
	}

	@Override
	public void getViews() {
		currentView = findViewById(android.R.id.content);
		super.getViews();
	}

	@Override
	public void setViews() {
		name.setText(GoodsShowInterfaceImpl.getAdvertiseName(this));
		sharetoOther.setVisibility(View.GONE);
		collect.setVisibility(View.GONE);
		no_netWork.setVisibility(View.GONE);
		no_data.setVisibility(View.GONE);
	}

	@Override
	public void setListeners() {
		super.setListeners();
		back.setOnClickListener(this);
		qgp_nonetwork_clickagain.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else if (v == qgp_nonetwork_clickagain) {
			loadGoods();
		}
	}

	private void loadGoods() {
		final String ids = GoodsShowInterfaceImpl.getAdvertiseIds(this);
		if (TextUtils.isEmpty(ids)) {
			ShowNoDataView(true, "暂无商品");
			return;
		}
		ShowDialog(true);
		JHTaskExecutor.getInstance().addTask(new BaseNetTask<Map<String, Object>, List<AdvertiseGoodsResDTO>>(
				AppSystem.getInstance().getContext(), new IGetDataCallBack<List<AdvertiseGoodsResDTO>>() {
					@Override
					public void getDataSuccess(List<AdvertiseGoodsResDTO> result, String flag) {
						ShowDialog(false);
						no_netWork.setVisibility(View.GONE);
						goodsAdapter.setGoodListResDTOs(result);
						goodsAdapter.notifyDataSetChanged();
						ShowNoDataView(result == null || result.isEmpty(), "暂无商品");
					}

					@Override
					public void getDataFailed(String errmsg, String flag) {
						ShowDialog(false);
						no_netWork.setVisibility(View.VISIBLE);
					}
				}, HttpUtils.getAdvertiseGoodsListUrl(), "获取广告商品失败", AdvertiseGoodsResDTO.class, true) {
			@Override
			public Map<String, Object> initReqDto() {
				Map<String, Object> req = new HashMap<String, Object>();
				req.put("commodityIds", Arrays.asList(ids.split(",")));
				req.put("appId", AppSystem.getInstance().getAppId());
				return req;
			}
		});
	}

	@Override
	public IBaseModel getIBaseModel() {
		return null;
	}
}

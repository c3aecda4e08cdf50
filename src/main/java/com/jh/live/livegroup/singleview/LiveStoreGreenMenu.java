/*
 * Shows up to two dishes from a store's green-menu list in a grid, with links to the full menu and
 * to supplier information. The five-argument constructor inflates the views, wires the clicks and
 * creates the adapter, then starts the request; that order matters because the success callback
 * hands the dishes to the adapter. An unsuccessful response, a failed request or an empty dish
 * list hides the whole view. The running task is kept so onViewDestory can cancel it.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.live.adapters.LiveStoreGreenMenuAdapter;
import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.menuManager.imp.ImenuManagerImp;
import com.jh.live.models.GreensMenuModel;
import com.jh.live.storeenter.activity.SupplierBusinessInfoActivity;
import com.jh.live.tasks.dtos.requests.ReqGetGreenMenuDto;
import com.jh.live.tasks.dtos.results.ResGetGreenMenuDto;
import com.jh.live.utils.HttpUtils;
import com.jh.publicintelligentsupersion.task.CommonHttpTask;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 绿色菜品展示
 */
public class LiveStoreGreenMenu extends ALiveStoreView {

	private GridView gridView;
	private LiveStoreGreenMenuAdapter adapter;
	private ImageView btnMore;
	private TextView textMore;
	private TextView btnFrom;
	private String storeId;
	public CommonHttpTask task;
	private Context context;
	private int state;
	
	public LiveStoreGreenMenu(Context context, String storeId) {
		super(context);
		this.storeId = storeId;
		this.context = context;
	}

	public LiveStoreGreenMenu(Context context, String storeId, int state,
			int type, int high) {
		this(context, storeId);
		this.hight = high;
		this.type = type;
		this.state = state;
		initView();
		initViewOper();
		initData();
	}

	private void initData() {
		getHttpData();
	}

	private void getHttpData() {
		// Sends the store id to the green-menu address and keeps the returned task in the public
		// field task.
		ReqGetGreenMenuDto requst = new ReqGetGreenMenuDto(storeId);
		task = HttpUtil.getHttpData(requst, HttpUtils.getLiveStoreDetailGreenMenu(), new ICallBack<ResGetGreenMenuDto>() {

			@Override
			public void success(ResGetGreenMenuDto obj) {
				if(obj.getIsSuccess()){
					if(obj.getSpecialDishes() != null && obj.getSpecialDishes().size() > 0){
						List<GreensMenuModel> objs = obj.getSpecialDishes();
						// 最多展示两个菜品
						if (objs.size() > 2) {
							// Keeps only the first two entries, so five dishes give dishes 0 and
							// 1. With one or two dishes the list is passed on as is.
							List<GreensMenuModel> flags = new ArrayList<GreensMenuModel>();
							flags.add(objs.get(0));
							flags.add(objs.get(1));
							adapter.setData(flags);
						} else {
							adapter.setData(objs);
						}
					}else{
						setVisibility(View.GONE);
					}
				}else{
					setVisibility(View.GONE);
				}
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				setVisibility(View.GONE);
			}
		},ResGetGreenMenuDto.class);
		
	}

	private void initViewOper() {
		// The arrow and the text both open the menu manager with the same code 4 for this store.
		btnMore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ImenuManagerImp manager = new ImenuManagerImp();				
				manager.toMenuManagerActivity(4, storeId);
			}
		});
		btnFrom.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A state of 5 passes 0; any other state passes 1.
				SupplierBusinessInfoActivity.startActivity(context, storeId,
						state == 5 ? 0 : 1);
			}
		});
		textMore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ImenuManagerImp manager = new ImenuManagerImp();				
				manager.toMenuManagerActivity(4, storeId);
			}
		});
		// Created here rather than in initView, so it exists before initData's request can
		// complete.
		adapter = new LiveStoreGreenMenuAdapter(context);
		gridView.setAdapter(adapter);
	}

	private void initView() {
		LayoutInflater.from(context).inflate(R.layout.livestore_greenmenu, this,
				true);
		gridView = (GridView) findViewById(R.id.gd_green_menu);
		btnMore = (ImageView) findViewById(R.id.btn_more);
		textMore = (TextView) findViewById(R.id.text_more);
		btnFrom = (TextView) findViewById(R.id.btn_from);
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
		// Cancels the request started in getHttpData, if one was started.
		if (task != null) {
			task.cancleTask();
		}
	}

}

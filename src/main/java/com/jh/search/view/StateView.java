/*
 * Shows a page-state panel for no data or no network, each in a variant with a refresh button and
 * one without, and forwards refresh taps to an IOnStateViewRefresh listener. Each show method
 * makes the root and exactly one of the four panels visible; hideAllView hides them all.
 */
package com.jh.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jh.search.interfaces.IOnStateViewRefresh;
import com.pelmedor.commonlib.R;

/**
 * 页面状态view 有没有数据 有没有网络
 */
public class StateView extends RelativeLayout implements View.OnClickListener{

	private View mView;
	private RelativeLayout rl_state_root;
	private RelativeLayout rl_no_data;
	private RelativeLayout rl_no_network;
	private RelativeLayout rl_no_data_no_refresh;
	private RelativeLayout rl_no_network_no_refresh;
	
	private IOnStateViewRefresh mRefresh;
	
	public StateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	public StateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	public StateView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		//声明一个布局
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this view makes the inflated layout its child, so the lookups below search
		// that layout.
		mView = inflater.inflate(R.layout.search_view_state, this, true);

		rl_state_root = (RelativeLayout)mView.findViewById(R.id.rl_state_root);
		rl_no_data = (RelativeLayout)mView.findViewById(R.id.rl_no_data);
		rl_no_network = (RelativeLayout)mView.findViewById(R.id.rl_no_network);

		rl_no_data_no_refresh = (RelativeLayout)mView.findViewById(R.id.search_rl_no_data_no_refresh);
		rl_no_network_no_refresh = (RelativeLayout)mView.findViewById(R.id.rl_no_network_no_refresh);

		initLisenter();
	}

	private void initLisenter() {
		mView.findViewById(R.id.tv_no_data_refresh).setOnClickListener(this);
		mView.findViewById(R.id.tv_no_network_refresh).setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		// With no listener set, taps on either refresh button are ignored.
		int id = v.getId();
		if (id == R.id.tv_no_data_refresh) {
			if (mRefresh != null) {
				mRefresh.refreshForNoData();
			}
		} else if (id == R.id.tv_no_network_refresh) {
			if (mRefresh != null) {
				mRefresh.refreshForNoNetWork();
			}
		}
	}

	public void setOnStateViewRefresh(IOnStateViewRefresh refresh){
		mRefresh = refresh;
	}

	public void setNoDataShow(){
		setNoDataShow(true);
	}
	/**
	 * For example, setNoDataShow(false) shows only the no-data panel without a refresh button and
	 * hides the other three.
	 */
	public void setNoDataShow(boolean isShowRefresh){
		rl_state_root.setVisibility(VISIBLE);
		rl_no_data.setVisibility(isShowRefresh?VISIBLE:GONE);
		rl_no_network.setVisibility(GONE);

		rl_no_data_no_refresh.setVisibility(isShowRefresh? GONE :VISIBLE);
		rl_no_network_no_refresh.setVisibility(GONE);
	}
	public void setNoNetWorkShow(){
		setNoNetWorkShow(true);
	}
	/**
	 * Mirrors setNoDataShow for the no-network panels, hiding both no-data panels.
	 */
	public void setNoNetWorkShow(boolean isShowRefresh){
		rl_state_root.setVisibility(VISIBLE);
		rl_no_data.setVisibility(GONE);
		rl_no_network.setVisibility(isShowRefresh?VISIBLE:GONE);

		rl_no_data_no_refresh.setVisibility(GONE);
		rl_no_network_no_refresh.setVisibility(isShowRefresh? GONE :VISIBLE);
	}


	public void hideAllView() {
		rl_state_root.setVisibility(GONE);
		
		rl_no_data.setVisibility(GONE);
		rl_no_network.setVisibility(GONE);

		rl_no_data_no_refresh.setVisibility(GONE);
		rl_no_network_no_refresh.setVisibility(GONE);
	}
}

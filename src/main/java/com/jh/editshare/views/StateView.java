/*
 * A status panel that inflates view_state into itself and shows either a no-data message or a
 * no-network message, each with its own refresh link. Callers choose what to show with
 * setNoDataShow, setNoNetWorkShow or hideAllView. They register an IOnStateViewRefresh to receive
 * the refresh taps.
 */
package com.jh.editshare.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jh.editshare.interfaces.IOnStateViewRefresh;
import com.pelmedor.commonlib.R;

public class StateView extends RelativeLayout implements View.OnClickListener{
	
	private View mView;
	
	private RelativeLayout rl_state_root;
	private RelativeLayout rl_no_data;
	private RelativeLayout rl_no_network;
	
	private IOnStateViewRefresh mRefresh;
	
	public StateView(Context ctx, AttributeSet attrs, int defStyle) {
		super(ctx, attrs, defStyle);
		initView(ctx);
	}
	
	public StateView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		initView(ctx);
	}

	public StateView(Context ctx) {
		super(ctx);
		initView(ctx);
	}
	
	private void initView(Context ctx){
		LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		mView = mInflater.inflate(R.layout.view_state, this, true);
		rl_state_root = (RelativeLayout) mView.findViewById(R.id.rl_state_root);
		rl_no_data = (RelativeLayout) mView.findViewById(R.id.rl_no_data);
		rl_no_network = (RelativeLayout) mView.findViewById(R.id.rl_no_network);
		initLisenter();
	}

	private void initLisenter(){
		mView.findViewById(R.id.tv_no_data_refresh).setOnClickListener(this);
		mView.findViewById(R.id.tv_no_network_refresh).setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View v) {
		int i = v.getId();
		// Each refresh link calls its own callback method; if nothing was registered through
		// setOnStateViewRefresh, the tap does nothing.
		if (i == R.id.tv_no_data_refresh) {
			if(mRefresh != null){
				mRefresh.refreshForNoData();
			}

		} else if (i == R.id.tv_no_network_refresh) {// 不同状态刷新
			if(mRefresh != null){
				mRefresh.refreshForNoNetWork();
			}

		}
	}
	
	public void setOnStateViewRefresh(IOnStateViewRefresh r){
		mRefresh = r;
	}


	/**
	 * Both show methods also make the outer root visible, and they keep exactly one of the two
	 * panels visible at a time.
	 */
	public void setNoDataShow(){
		rl_state_root.setVisibility(View.VISIBLE);
		rl_no_data.setVisibility(View.VISIBLE);
		rl_no_network.setVisibility(View.GONE);
	}
	
	public void setNoNetWorkShow(){
		rl_state_root.setVisibility(View.VISIBLE);
		rl_no_data.setVisibility(View.GONE);
		rl_no_network.setVisibility(View.VISIBLE);
	}
	
	/**
	 * This hides the root and both panels, so a later show call must make the root visible again,
	 * which both show methods do.
	 */
	public void hideAllView(){
		rl_state_root.setVisibility(View.GONE);
		rl_no_data.setVisibility(View.GONE);
		rl_no_network.setVisibility(View.GONE);
	}
}

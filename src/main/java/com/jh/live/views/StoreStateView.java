/*
 * Overlay that shows either a no-data panel or a no-network panel, or hides both, and passes taps
 * on the no-network panel to a refresh callback. Callers choose the state through the setNo...Show
 * methods and hideAllView. The callback is set separately and may be absent.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jh.live.interfaces.IOnStateViewRefresh;
import com.pelmedor.commonlib.R;

public class StoreStateView extends RelativeLayout implements View.OnClickListener {
	
	private View mView;
	private RelativeLayout rl_state_root;
	private LinearLayout ll_no_data, ll_no_network;
	private IOnStateViewRefresh mRefresh;

	public StoreStateView(Context context) {
		super(context);
		initView(context);
	}
	
	public StoreStateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	public StoreStateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.view_store_state, this, true);
		rl_state_root = (RelativeLayout) mView.findViewById(R.id.rl_state_root);
		ll_no_data = (LinearLayout) mView.findViewById(R.id.ll_no_data);
		ll_no_network = (LinearLayout) mView.findViewById(R.id.ll_no_network);
		
		initLisenter();
	}
	
	private void initLisenter() {
	    ll_no_network.setOnClickListener(this);
	    // ll_no_data gets this listener too, but onClick reacts only to the no-network id, so taps
	    // on the no-data panel trigger nothing.
	    ll_no_data.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ll_no_network) {
			if (mRefresh != null) {
				mRefresh.refreshForNoNetWork();
			}
		}
	}
	
	public void setOnStateViewRefresh(IOnStateViewRefresh refresh) {
		mRefresh = refresh;
	}
	
	public void setNoDataShow() {
		setNoDataShow(true);
	}
	
	/**
	 * The flag only decides whether the no-data panel shows; with false the root is visible but
	 * both panels are GONE.
	 */
	public void setNoDataShow(boolean isShowRefresh) {
		rl_state_root.setVisibility(View.VISIBLE);
		ll_no_data.setVisibility(isShowRefresh ? View.VISIBLE : View.GONE);
		ll_no_network.setVisibility(View.GONE);
	}
	
	public void setNoNetWorkShow() {
		setNoNetWorkShow(true);
	}
	
	public void setNoNetWorkShow(boolean isShowRefresh) {
		rl_state_root.setVisibility(View.VISIBLE);
		ll_no_data.setVisibility(View.GONE);
		ll_no_network.setVisibility(isShowRefresh ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * hideAllView turns the root off, and both setNo...Show variants turn it back on, so it never
	 * has to be restored by hand.
	 */
	public void hideAllView() {
		rl_state_root.setVisibility(View.GONE);
		ll_no_data.setVisibility(View.GONE);
		ll_no_network.setVisibility(View.GONE);
	}
	
}

/*
 * Shows an empty-state overlay in this RelativeLayout: a root container holding a no-data panel
 * and a no-network panel. Callers switch states with the show and hide methods, and each of them
 * sets all three visibilities together, so at most one panel is visible at a time. An
 * IOnStateViewRefresh registered through setOnStateViewRefresh hears taps on the no-network panel.
 */
package com.jh.patrol.storelive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jh.patrol.storelive.interfaces.IOnStateViewRefresh;
import com.pelmedor.commonlib.R;

public class StoreStateView extends RelativeLayout implements
		View.OnClickListener {

	private View mView;
	private RelativeLayout rl_state_root;
	private LinearLayout ll_no_data;
	private LinearLayout ll_no_network;
	
	private IOnStateViewRefresh mRefresh;

	public StoreStateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public StoreStateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public StoreStateView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Passing this with attachToRoot true adds the inflated children to this layout, so the
		// lookups below find them under mView.
		mView = inflater.inflate(R.layout.patrol_view_store_state, this, true);
		rl_state_root = (RelativeLayout) mView.findViewById(R.id.rl_state_root);
		ll_no_data = (LinearLayout) mView.findViewById(R.id.ll_no_data);
		ll_no_network = (LinearLayout) mView.findViewById(R.id.ll_no_network);
		initLisenter();
	}

	private void initLisenter() {
		ll_no_network.setOnClickListener(this);
		ll_no_data.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both panels route clicks here, but only the no-network panel reaches the callback. A tap
		// on the no-data panel does nothing, and with no callback set a tap is ignored.
		int id = v.getId();
		if (id == R.id.ll_no_network) {
			if(mRefresh != null){
				mRefresh.refreshForNoNetWork();
			}
		}

	}
	
	public void setOnStateViewRefresh(IOnStateViewRefresh refresh){
		this.mRefresh = refresh;
	}
	
	public void setNoDataShow(){
		setNoDataShow(true);
	}
	
	/**
	 * The flag controls only the no-data panel: setNoDataShow(false) leaves the root visible with
	 * both panels gone.
	 */
	public void setNoDataShow(boolean isShowRefresh){
		rl_state_root.setVisibility(View.VISIBLE);
		ll_no_data.setVisibility(isShowRefresh?View.VISIBLE:View.GONE);
		ll_no_network.setVisibility(View.GONE);
	}
	
	public void setNoNetWorkShow(){
		setNoNetWorkShow(true);
	}
	
	public void setNoNetWorkShow(boolean isShowRefresh){
		rl_state_root.setVisibility(View.VISIBLE);
		ll_no_data.setVisibility(View.GONE);
		ll_no_network.setVisibility(isShowRefresh?View.VISIBLE:View.GONE);
	}
	
	public void hideAllView(){
		rl_state_root.setVisibility(View.GONE);
		ll_no_data.setVisibility(View.GONE);
		ll_no_network.setVisibility(View.GONE);
	}

}

/*
 * A placeholder overlay that shows one of four panels inside a root container: no data or no
 * network, each with or without a refresh control. On construction it inflates its layout into
 * itself and wires the two refresh controls to its own onClick, which forwards those clicks to an
 * IOnStateViewRefresh set by the caller. setNoDataShow, setNoNetWorkShow and hideAllView each set
 * every panel's visibility. So after any one of them, exactly one panel (or none, for hideAllView)
 * is visible, whatever was shown before.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.jh.live.interfaces.IOnStateViewRefresh;
import com.pelmedor.commonlib.R;

/**
 * 无数据 view type 无数据(no data) 无网络(no network)
 */
public class StateView extends RelativeLayout implements OnClickListener {

	private View mView;

	private IOnStateViewRefresh mRefresh;

	private RelativeLayout rl_state_root;

	private RelativeLayout rl_no_data;

	private RelativeLayout rl_no_network;

	private RelativeLayout rl_no_data_no_refresh;

	private RelativeLayout rl_no_network_no_refresh;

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
		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is true, so inflate returns this view itself, and the lookups below search
		// the children just added to it.
		mView = layoutInflater.inflate(R.layout.live_store_view_state, this,
				true);
		rl_state_root = (RelativeLayout) mView.findViewById(R.id.rl_state_root);
		rl_no_data = (RelativeLayout) mView.findViewById(R.id.rl_no_data);
		rl_no_network = (RelativeLayout) mView.findViewById(R.id.rl_no_network);
		rl_no_data_no_refresh = (RelativeLayout) mView
				.findViewById(R.id.rl_no_data_no_refresh);
		rl_no_network_no_refresh = (RelativeLayout) mView
				.findViewById(R.id.rl_no_network_no_refresh);

		initLisenter();
	}

	private void initLisenter() {
		// Only the two refresh controls get listeners; the no-refresh panels have no click
		// handling here.
		mView.findViewById(R.id.tv_no_data_refresh).setOnClickListener(this);
		mView.findViewById(R.id.tv_no_network_refresh).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_no_data_refresh) {
			// A click before setOnStateViewRefresh is called is ignored.
			if (mRefresh != null) {
				mRefresh.refreshForNoData();
			}
		} else if (id == R.id.tv_no_network_refresh) {
			if (mRefresh != null) {
				mRefresh.refreshForNoNetWork();
			}
		}
	}

	/**
	 * 设置刷新事件
	 * 
	 * @param refresh
	 */
	public void setOnStateViewRefresh(IOnStateViewRefresh refresh) {
		this.mRefresh = refresh;
	}

	public void setNoDataShow() {
		setNoDataShow(true);
	}

	/**
	 * isShowRefresh picks between the two no-data panels. setNoDataShow(true) shows rl_no_data,
	 * and setNoDataShow(false) shows rl_no_data_no_refresh instead; both network panels are hidden
	 * either way.
	 */
	public void setNoDataShow(boolean isShowRefresh) {
		rl_state_root.setVisibility(View.VISIBLE);
		rl_no_data.setVisibility(isShowRefresh ? View.VISIBLE : View.GONE);
		rl_no_network.setVisibility(View.GONE);
		rl_no_data_no_refresh.setVisibility(isShowRefresh ? View.GONE
				: View.VISIBLE);
		rl_no_network_no_refresh.setVisibility(View.GONE);
	}

	public void setNoNetWorkShow() {
		setNoNetWorkShow(true);
	}

	/**
	 * Mirrors setNoDataShow for the network panels. false shows the panel without a refresh
	 * control, and both no-data panels are hidden.
	 */
	public void setNoNetWorkShow(boolean isShowRefresh) {
		rl_state_root.setVisibility(View.VISIBLE);
		rl_no_data.setVisibility(View.GONE);
		rl_no_network.setVisibility(isShowRefresh ? View.VISIBLE : View.GONE);
		rl_no_data_no_refresh.setVisibility(View.GONE);
		rl_no_network_no_refresh.setVisibility(isShowRefresh ? View.GONE
				: View.VISIBLE);
	}

	public void hideAllView() {
		rl_state_root.setVisibility(View.GONE);
		rl_no_data.setVisibility(View.GONE);
		rl_no_network.setVisibility(View.GONE);
		rl_no_data_no_refresh.setVisibility(View.GONE);
		rl_no_network_no_refresh.setVisibility(View.GONE);
	}
}

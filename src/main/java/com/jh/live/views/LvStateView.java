/*
 * An overlay that shows an empty-data panel, a no-network panel or neither. Each show method makes
 * the root visible, shows one panel, hides the other and sets whether that panel reacts to taps.
 * Taps are routed by view id to the matching IOnStateViewRefresh callback. The no-data image, its
 * size and its hint text can be changed at run time.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.publicintelligentsupersion.interfaces.IOnStateViewRefresh;
import com.pelmedor.commonlib.R;

/**
 * 状态显示页面
 */
public class LvStateView extends RelativeLayout implements View.OnClickListener{
	// view
	private View mView;
	// 根结点
	private RelativeLayout rl_state_root;
	// 无数据显示
	private LinearLayout ll_no_data;
	// 无网络显示
	private LinearLayout ll_no_network;
	// 刷新事件
	private IOnStateViewRefresh mRefresh;
	// 无数据背景
	private ImageView iv_no_data_bg;
	// 无数据文字
	private TextView tv_no_data;
	
	public LvStateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public LvStateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public LvStateView(Context context) {
		super(context);
		initView(context);
	}
	
	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.em_view_state, this, true);
		rl_state_root = (RelativeLayout) mView.findViewById(R.id.rl_state_root);
		ll_no_data = (LinearLayout) mView.findViewById(R.id.ll_no_data);
		ll_no_network = (LinearLayout) mView.findViewById(R.id.ll_no_network);
		iv_no_data_bg = (ImageView) mView.findViewById(R.id.iv_no_data_bg);
		tv_no_data = (TextView) mView.findViewById(R.id.tv_no_data);
		initLisenter();
	}
	private void initLisenter(){
		// Registering the listeners also makes both panels clickable; the show methods can turn
		// that off again.
		ll_no_network.setOnClickListener(this);
		ll_no_data.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ll_no_network) {
			// With no refresh listener set, a tap does nothing.
			if (mRefresh != null) {
				mRefresh.refreshForNoNetWork();
			}
		} else if (id == R.id.ll_no_data) {
			if (mRefresh != null) {
				mRefresh.refreshForNoData();
			}
		}
	}
	/**
	 * 设置刷新
	 */
	public void setOnStateViewRefresh(IOnStateViewRefresh refresh) {
		mRefresh = refresh;
	}
	/**
	 * 显示无数据
	 * @param isShowRefresh 是否开启刷新事件
	 */
	public void setNoDataShow(boolean isShowRefresh) {
		rl_state_root.setVisibility(View.VISIBLE);
		ll_no_data.setVisibility(View.VISIBLE);
		ll_no_network.setVisibility(View.GONE);
		// Passing false makes the panel ignore taps, so no refresh is requested.
		ll_no_data.setClickable(isShowRefresh);
	}
	/**
	 * 显示无网络
	 * @param isShowRefresh 是否开启刷新事件
	 */
	public void setNoNetWorkShow(boolean isShowRefresh) {
		rl_state_root.setVisibility(View.VISIBLE);
		ll_no_data.setVisibility(View.GONE);
		ll_no_network.setVisibility(View.VISIBLE);
		ll_no_network.setClickable(isShowRefresh);
	}
	/**
	 * 隐藏状态控件
	 */
	public void hideAllView() {
		// The panels are hidden along with the root; the next show call makes the root visible
		// again and chooses one panel.
		rl_state_root.setVisibility(View.GONE);
		ll_no_data.setVisibility(View.GONE);
		ll_no_network.setVisibility(View.GONE);
	}
	/**
	 * 设置图片的显示
	 */
	public void setPlaceImg(int res,int width,int height) {
		iv_no_data_bg.setImageResource(res);
		// The cast requires the image's parent to be a LinearLayout; width and height are
		// layout-param values, in pixels or MATCH_PARENT/WRAP_CONTENT.
		LinearLayout.LayoutParams parmas = (LinearLayout.LayoutParams) iv_no_data_bg.getLayoutParams();
		parmas.width = width;
		parmas.height = height;
		iv_no_data_bg.setLayoutParams(parmas);
	}
	public void setPlaceHint(int res){
		// res is a string resource id, not literal text.
		tv_no_data.setText(res);
	}
}

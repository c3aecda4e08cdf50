/*
 * Overlay that shows either a no-data panel or a no-network panel, or hides both, and forwards
 * taps on the visible panel to an IJHOnStateViewRefresh so the caller can reload. Each constructor
 * inflates the layout into this view and looks up its parts, so the setters can be called right
 * after creation. The show methods also set whether the panel is clickable, which decides whether
 * a tap reaches the callback.
 */
package com.jh.jhstyle.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.jhstyle.R;
import com.jh.jhstyle.impl.IJHOnStateViewRefresh;

public class JHStateView extends RelativeLayout implements View.OnClickListener {
	private View mView;

	private RelativeLayout rl_state_root;
	private LinearLayout ll_no_data;
	private LinearLayout ll_no_network;
	private ImageView iv_no_data_bg;
	private TextView tv_no_data;
	private IJHOnStateViewRefresh mRefresh;

	public JHStateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public JHStateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public JHStateView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) JHStateView.this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot set, the layout is added to this view and inflate returns this view,
		// so mView is the view itself.
		mView = inflater.inflate(R.layout.jhstylecom_view_state, this, true);
		rl_state_root = (RelativeLayout)mView.findViewById(R.id.rl_state_root);
		ll_no_data = (LinearLayout) mView.findViewById(R.id.ll_no_data);
		ll_no_network = (LinearLayout) mView.findViewById(R.id.ll_no_network);
		iv_no_data_bg = (ImageView) mView.findViewById(R.id.iv_no_data_bg);
		tv_no_data =(TextView) mView.findViewById(R.id.tv_no_data);
		initLisenter();
	}

	private void initLisenter() {
		ll_no_network.setOnClickListener(this);
		ll_no_data.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ll_no_network) {
			// Taps made before a refresh listener is set are ignored.
			if (mRefresh != null) {
				mRefresh.refreshForNoNetWork();
			}
		} else if (id == R.id.ll_no_data) {
			if (mRefresh != null) {
				mRefresh.refreshForNoData();
			}
		}
	}

	public void setOnStateViewRefresh(IJHOnStateViewRefresh refresh) {
		this.mRefresh = refresh;
	}

	public void setNoDataShow(boolean isShowRefresh) {
		rl_state_root.setVisibility(View.VISIBLE);
		ll_no_data.setVisibility(View.VISIBLE);
		ll_no_network.setVisibility(View.GONE);
		ll_no_data.setClickable(isShowRefresh);
	}

	/**
	 * Only the no-data panel's clickability is updated here, even though it is hidden; the
	 * no-network panel keeps its last setting.
	 */
	public void setDataShow(boolean isShowRefresh) {
		rl_state_root.setVisibility(View.GONE);
		ll_no_data.setVisibility(View.GONE);
		ll_no_network.setVisibility(View.GONE);
		ll_no_data.setClickable(isShowRefresh);
	}

	public void setNoNetWorkShow(boolean isShowRefresh) {
		rl_state_root.setVisibility(View.VISIBLE);
		ll_no_data.setVisibility(View.GONE);
		ll_no_network.setVisibility(View.VISIBLE);
		ll_no_network.setClickable(isShowRefresh);
	}
	
	/**
	 * Unlike the show methods, this leaves clickability as it was.
	 */
	public void hideAllView(){
		rl_state_root.setVisibility(View.GONE);
		ll_no_data.setVisibility(View.GONE);
		ll_no_network.setVisibility(View.GONE);
	}
	
	public void setPlaceImg(int defaultImg, int width, int height) {
		iv_no_data_bg.setImageResource(defaultImg);
		// The cast needs the image to sit inside a LinearLayout in the layout; width and height
		// are applied as given, in pixels.
		LinearLayout.LayoutParams parmas = (LinearLayout.LayoutParams) iv_no_data_bg.getLayoutParams();
		parmas.width = width;
		parmas.height = height;
		iv_no_data_bg.setLayoutParams(parmas);
	}
	
	public void setNoDateText(int res){
		// A resource id of 0 is skipped, leaving the current text; the String overload below skips
		// null or empty text the same way.
		if(0 != res) {
			tv_no_data.setText(res);
		}
	}

	public void setNoDateText(String res){
		if(!TextUtils.isEmpty(res)) {
			tv_no_data.setText(res);
		}
	}
}

/*
 * Title bar for search pages. The constructor inflates a ViewStub and binds the left and right
 * icons, a city label and a search field. Pressing the keyboard's search action stores the query
 * in MapProjectData.mSearchText, passes it to the OnSeachCallBack, and hides the keyboard. Other
 * setters configure the city text, its down arrow, the hint and the click listeners.
 */
package com.jh.amapcomponent.supermap.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.amapcomponent.supermap.interfaces.AMapTitleView;
import com.jh.amapcomponent.supermap.mode.MapProjectData;
import com.pelmedor.commonlib.R;

public class AMapSeachTitleImp implements AMapTitleView, TextView.OnEditorActionListener {

	private View mView;

	private Context mContext;
	private ImageView ivTitleLeft;
	private TextView tvTitleCity;
	private EditText etSeach;
	private ImageView ivTitleRight;
	private LinearLayout llSeachGroup;
	private ImageView ivSeachLogo;
	/**
	 * May be null; every use checks it first.
	 */
	private OnSeachCallBack mOnSeachCallBack;

	public AMapSeachTitleImp(ViewStub view, OnSeachCallBack onSeachCallBack, Context mContext) {
		mView = view.inflate();
		this.mContext = mContext;
		mOnSeachCallBack = onSeachCallBack;
		initTitleView();
	}


	@Override
	public void initTitleView() {
		ivTitleLeft = (ImageView) mView.findViewById(R.id.iv_title_seach_left);
		tvTitleCity = (TextView) mView.findViewById(R.id.tv_title_seach_city);
		etSeach = (EditText) mView.findViewById(R.id.et_titl_seach);
		ivTitleRight = (ImageView)mView.findViewById(R.id.iv_title_seach_right);
		llSeachGroup = (LinearLayout) mView.findViewById(R.id.ll_seach_group);
		ivSeachLogo = (ImageView) mView.findViewById(R.id.iv_title_seach_logo);
		// mutate() gives this background its own drawable state, so the alpha of 13 out of 255
		// (about 5% opacity) does not affect other views that share the same drawable; the layout
		// must supply a background.
		llSeachGroup.getBackground().mutate().setAlpha(13);
		etSeach.setOnEditorActionListener(this);
	}

	@Override
	public void registerTitleLeftListener(View.OnClickListener onClickListener) {

		ivTitleLeft.setOnClickListener(onClickListener);
	}

	public void setTitleRightRes(String type,int res){
		ivTitleRight.setTag(type);
		ivTitleRight.setImageResource(res);
	}
	@Override
	public void registerTitleRightListener(View.OnClickListener onClickListener) {
		ivTitleRight.setOnClickListener(onClickListener);
	}

	@Override
	public void hintLeftView(int visibility) {
		ivTitleLeft.setVisibility(visibility);
	}

	@Override
	public void hintRightView(int visibility) {
		ivTitleRight.setVisibility(visibility);
	}


	/**
	 * 城市文字右侧显示向下箭头
	 */
	public void setCityArrowDown() {
		// setCompoundDrawables draws nothing without bounds, so the bounds are set to the
		// drawable's minimum size before it is attached to the right side of the city label.
		Drawable drawRight = mContext.getResources().getDrawable(R.drawable.amap_arrow_down);
		drawRight.setBounds(0, 0, drawRight.getMinimumWidth(), drawRight.getMinimumHeight());
		tvTitleCity.setCompoundDrawables(null, null, drawRight, null);
	}

	public void setCityText(String city) {
		tvTitleCity.setText(city);
	}

	public void setCityClickListener(View.OnClickListener onClickListener) {
		tvTitleCity.setOnClickListener(onClickListener);
	}

	public void setSeachHint(String hint){
		etSeach.setHint(hint);
	}

	/**
	 * Uses the window token of the given view to close the soft keyboard, with no extra flags.
	 */
	public static void hideKeyboard(View view) {
		InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Handles only the IME search action and returns true to consume it; any other action returns
	 * false and gets the default handling. For example, typing "park" and pressing search stores
	 * "park" as mSearchText, passes "park" to the callback and hides the keyboard; an empty field
	 * passes "".
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		boolean result = false;

		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String content = v.getText().toString();
			if (content==null) {
				MapProjectData.getInstance().mSearchText = "";
				if (mOnSeachCallBack != null) {
					mOnSeachCallBack.toBackSeackContent("");
				}
			}else {
				MapProjectData.getInstance().mSearchText = content;
				if (mOnSeachCallBack != null) {
					mOnSeachCallBack.toBackSeackContent(content);
				}
			}
			hideKeyboard(etSeach);
			result = true;
		}

		return result;
	}

	/**
	 * Implemented by the host to receive the submitted search text.
	 */
	public interface OnSeachCallBack {
		void toBackSeackContent(String content);
	}

}

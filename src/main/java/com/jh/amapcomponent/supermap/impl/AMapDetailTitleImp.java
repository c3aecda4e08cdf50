/*
 * Title bar for detail pages. The constructor inflates the given ViewStub and looks up a left
 * icon, a center title and a right icon. Callers then attach click listeners, set visibility, set
 * the title text, and set a right icon tagged with a type string.
 */
package com.jh.amapcomponent.supermap.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.amapcomponent.supermap.interfaces.AMapTitleView;
import com.pelmedor.commonlib.R;

public class AMapDetailTitleImp implements AMapTitleView{

	private View mView;

	private Context mContext;
	private ImageView ivDetailTitleLeft;
	private TextView tvDetailTitleCenter;
	private ImageView ivDetailTitleRight;

	/**
	 * A ViewStub can be inflated only once, so each stub can back a single instance; initTitleView
	 * must follow the inflate because it searches the inflated view.
	 */
	public AMapDetailTitleImp(ViewStub view, Context mContext) {
		mView = view.inflate();
		this.mContext = mContext;
		initTitleView();
	}


	@Override
	public void initTitleView() {
		ivDetailTitleLeft = (ImageView) mView.findViewById(R.id.iv_title_detail_left);
		tvDetailTitleCenter = (TextView) mView.findViewById(R.id.tv_title_detail_center);
		ivDetailTitleRight = (ImageView)mView.findViewById(R.id.iv_title_detail_right);
	}

	@Override
	public void registerTitleLeftListener(View.OnClickListener onClickListener) {

		ivDetailTitleLeft.setOnClickListener(onClickListener);
	}

	/**
	 * The type string is stored as the icon's tag, so a listener registered on the right icon can
	 * read it through getTag.
	 */
	public void setTitleRightRes(String type,int res){
		ivDetailTitleRight.setTag(type);
		ivDetailTitleRight.setImageResource(res);
	}
	@Override
	public void registerTitleRightListener(View.OnClickListener onClickListener) {
		ivDetailTitleRight.setOnClickListener(onClickListener);
	}

	/**
	 * Takes a View visibility constant: VISIBLE, INVISIBLE or GONE.
	 */
	@Override
	public void hintLeftView(int visibility) {
			ivDetailTitleLeft.setVisibility(visibility);
	}

	@Override
	public void hintRightView(int visibility) {
		ivDetailTitleRight.setVisibility(visibility);
	}

	public void setTitleView(String title) {
		tvDetailTitleCenter.setText(title);
	}

}

/*
 * Image widget of type "0": a square container sized by dimen_44px holding one ImageView that
 * fills it. Its background is read from the "background" attribute plus the slot suffix.
 */
package com.jh.ui.child;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jh.ui.JHTopTitleUtils;
import com.jh.ui.model.AttrModel;
import com.pelmedor.commonlib.R;

public class JHImageView  extends BaseWidget   {

	private ImageView iv;
	private Context context;
	public JHImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context);
		initView(context);
		parseAttrs(attrs, defStyle);
	}
	public JHImageView(Context context, TypedArray typedArray, int defStyle) {
		super(context);
		initView(context);
		
	}
	public JHImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		parseAttrs(attrs, 0);
	}
	
	@Override
	protected void parseAttrs(AttributeSet attrs, int defStyle) {
		super.parseAttrs(attrs, defStyle);
		// With key "left1" this reads "backgroundleft1"; an absent value gives resource id 0.
		AttrModel attrsId = JHTopTitleUtils.getAttrsId(attrs, "background"+key, getContext());
		if (attrsId != null) {
			int resourceId = attrsId.getArray().getResourceId(attrsId.getId(), 0);
			iv.setBackgroundResource(resourceId);
		}
	}
	/**
	 * 代码中调用的
	 * @param context
	 */
	private void initView(Context context) {
		this.context = context;
		LinearLayout.LayoutParams pParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		int dimension = (int) getResources().getDimension(R.dimen.dimen_44px);
		// Replaces the MATCH_PARENT values, so the container becomes a square of that dimension.
		pParams.width = dimension;
		pParams.height = dimension;
		setLayoutParams(pParams);
		iv = new ImageView(context);
		LinearLayout.LayoutParams tParams =  new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(iv,tParams);
	}
	public JHImageView(Context context) {
		super(context);
		initView(context);
	}

	
	@Override
	public String getWidgetType() {
		// Compared with neighbouring types in BaseWidget.setNextType.
		return "0";
	}

	@Override
	public void setJHBackground(int id) {
		// Targets the inner ImageView, not the container as BaseWidget does.
		iv.setBackgroundResource(id);
	}
}

/*
 * Centre title widget of type "2": inflates item_top_title into this container and styles its text
 * and optional arrow image from attributes. Unlike the side widgets, it reads plain attribute
 * names such as "textsize" and "titletext" without the slot suffix. The key computed by
 * BaseWidget.parseAttrs therefore plays no part here. Later setter calls act on the inflated text
 * view.
 */
package com.jh.ui.child;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.app.util.CommonUtils;
import com.jh.ui.JHTopTitleUtils;
import com.jh.ui.model.AttrModel;
import com.pelmedor.commonlib.R;

public class JHTitleView extends BaseWidget {

	private ImageView iv_top_title_arrow;
	private TextView tv_top_title_content;

	public JHTitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context);
		initView(context);
		parseAttrs(attrs, defStyle);
	}

	public JHTitleView(Context context, TypedArray typedArray, int defStyle) {
		super(context);
	}

	private void initView(Context context) {
		// Inflating with this as root attaches the layout's views, so the findViewById calls below
		// can find them.
		View.inflate(context, R.layout.item_top_title, this);
		tv_top_title_content = (TextView) findViewById(R.id.tv_top_title_content);
		iv_top_title_arrow = (ImageView) findViewById(R.id.iv_top_title_arrow);
		
	}

	@Override
    protected void parseAttrs(AttributeSet attrs, int defStyle) {
		super.parseAttrs(attrs, defStyle);
		AttrModel attrsId = JHTopTitleUtils.getAttrsId(attrs, "titleimageshow", getContext());
		boolean aboolean = attrsId.getArray().getBoolean(attrsId.getId(), false);
		// The arrow is made visible only when "titleimageshow" is true; otherwise it keeps the
		// visibility the layout gives it.
		if (aboolean) {
			iv_top_title_arrow.setVisibility(VISIBLE);
			attrsId = JHTopTitleUtils.getAttrsId(attrs, "titleimage", getContext());
			// A missing "titleimage" value falls back to the transparent colour resource.
			iv_top_title_arrow.setBackgroundResource(attrsId.getArray().getResourceId(attrsId.getId(), R.color.transparent));
		}
		attrsId = JHTopTitleUtils.getAttrsId(attrs, "textsize", getContext());
		float dimensionPixelSize = attrsId.getArray().getDimension(attrsId.getId(),getResources().getDimension(R.dimen.dimen_36px));
		// Unit 0 is pixels; without the attribute the size is dimen_36px.
		tv_top_title_content.setTextSize(0,dimensionPixelSize);
		attrsId = JHTopTitleUtils.getAttrsId(attrs, "textcolor", getContext());
		int textColor ;
		// Theme index 5 defaults the colour to black and any other index to white, unless the
		// attribute sets one.
		if (CommonUtils.getThemeIndex(getContext()) == 5) {
			textColor = attrsId.getArray().getColor(attrsId.getId(), getContext().getResources().getColor(R.color.black));
		} else {
			textColor = attrsId.getArray().getColor(attrsId.getId(), getContext().getResources().getColor(R.color.white));
		}
		tv_top_title_content.setTextColor(textColor);
		
		attrsId = JHTopTitleUtils.getAttrsId(attrs, "titletext", getContext());
		CharSequence string = attrsId.getArray().getString(attrsId.getId());
		tv_top_title_content.setText(string);
    }
	
	/**
	 * This constructor and the next inflate the layout, so the setters here find their
	 * views.
	 */
	public JHTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		parseAttrs(attrs, 0);
	}

	public JHTitleView(Context context) {
		super(context);
		initView(context);
	}
	
	@Override
	public String getWidgetType() {
		return "2";
	}
	
	@Override
	public void setJHText(String mText) {
		tv_top_title_content.setText(mText);
	}

	@Override
	public void setJHTextColor(int mTextColor) {
		tv_top_title_content.setTextColor(mTextColor);
	}

	@Override
	public void setJHTextSize(int mTextSize) {
		// Takes scaled pixels, unlike the pixel size applied by parseAttrs.
		tv_top_title_content.setTextSize(mTextSize);
	}
}

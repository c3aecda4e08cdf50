/*
 * Text widget of type "1": a centred TextView inside the container, styled from attributes whose
 * names end in the slot suffix, such as "textright2". parseAttrs sets the container background,
 * the text, a pixel text size and a theme-dependent colour. The setters afterwards change only the
 * inner TextView.
 */
package com.jh.ui.child;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.jh.common.app.util.CommonUtils;
import com.jh.ui.JHTopTitleUtils;
import com.jh.ui.model.AttrModel;
import com.pelmedor.commonlib.R;

public class JHTextView extends BaseWidget {

	private TextView tv;

	public JHTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context);
		initView(context);
		parseAttrs(attrs, defStyle);
	}

	public JHTextView(Context context, TypedArray typedArray, int defStyle) {
		super(context);
		
	}

	private void initView(Context context) {
		tv = new TextView(context);
		setGravity(Gravity.CENTER);
		addView(tv);
	}

	public JHTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		parseAttrs(attrs, 0);
	}
	 /**
     * 获取其中的属性
     * @param attrs
     */
	@Override
    protected void parseAttrs(AttributeSet attrs, int defStyle) {
		super.parseAttrs(attrs, defStyle);
		AttrModel attrsId = JHTopTitleUtils.getAttrsId(attrs, "titlebackground"+key, getContext());
		// An absent value gives resource id 0, which clears the container background.
		int resourceId = attrsId.getArray().getResourceId(attrsId.getId(), 0);
		setBackgroundResource(resourceId);
		
		attrsId = JHTopTitleUtils.getAttrsId(attrs, "text"+key, getContext());
		CharSequence string = attrsId.getArray().getString(attrsId.getId());
		tv.setText(string);
		
		attrsId = JHTopTitleUtils.getAttrsId(attrs, "textsize"+key, getContext());
		float dimension = attrsId.getArray().getDimension(attrsId.getId(), getResources().getDimension(R.dimen.dimen_28px));
		// Unit 0 is pixels, so the size is the raw attribute value or else dimen_28px.
		tv.setTextSize(0,dimension);
		
		attrsId = JHTopTitleUtils.getAttrsId(attrs, "textcolor"+key, getContext());
		int textColor ;
		// Theme index 5 defaults the colour to black and any other index to white; a colour set in
		// the attribute wins either way.
		if (CommonUtils.getThemeIndex(getContext()) == 5) {
			textColor = attrsId.getArray().getColor(attrsId.getId(), getResources().getColor(R.color.black));
		} else {
			textColor = attrsId.getArray().getColor(attrsId.getId(), getResources().getColor(R.color.white));
		}
		tv.setTextColor(textColor);
    }
	
	public JHTextView(Context context) {
		super(context);
		initView(context);
	}
	
	@Override
	public String getWidgetType() {
		return "1";
	}
	
	@Override
	public void setJHText(String mText) {
		tv.setText(mText);
	}

	@Override
	public void setJHTextColor(int mTextColor) {
		tv.setTextColor(mTextColor);
	}

	@Override
	public void setJHTextSize(int mTextSize) {
		// This overload takes scaled pixels, unlike the pixel size set in parseAttrs.
		tv.setTextSize(mTextSize);
	}
}

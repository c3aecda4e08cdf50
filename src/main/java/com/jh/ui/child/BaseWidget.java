/*
 * Base title-bar widget: a LinearLayout implementing IWidget. Its click, background and visibility
 * setters act on the layout itself, while the text setters do nothing here and subclasses override
 * them. setNextType computes a side margin from this widget's type and the previous widget's type.
 * parseAttrs derives the attribute-name suffix that subclasses append.
 */
package com.jh.ui.child;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jh.app.util.BaseToastV;
import com.jh.ui.interfaces.IWidget;
import com.jh.ui.model.ChildModel;
import com.pelmedor.commonlib.R;

public   class BaseWidget extends LinearLayout implements IWidget {

	/**
	 * Stays null until setNextType runs.
	 */
	protected ChildModel mChildModel  = null;
	protected String key = "";
	public BaseWidget(Context context) {
		super(context);
	}

	public BaseWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context);
		
	} 
	@Override
	public void setJHBackground(int id) {
		setBackgroundResource(id);
	}

	@Override
	public void setOnDefaultClickListener(final int type) {
		setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Type 0 finishes the hosting Activity when the context is one; any other type
				// only shows a toast.
				switch (type) {
				case 0:
					Context context = getContext();
					if (context instanceof Activity) {
						Activity a = (Activity) context;
						a.finish();
					}
					break;
				default:
					BaseToastV.getInstance(getContext()).showToastShort("没有默认点击的方法");
					break;
				}
			}
		});
	}

	@Override
	public void setOnJHClickListener(View.OnClickListener mOnClickListener) {
		setOnClickListener(mOnClickListener);
	}

	@Override
	public void setJHText(String mText) {
	}

	@Override
	public void setJHTextColor(int mTextColor) {
	}

	@Override
	public void setJHTextSize(int mTextSize) {
	}

	@Override
	public void setVisible(int visibility) {
		setVisibility(visibility);
	}
	@Override
	public void setNextType(boolean isLeft, String string) {
		mChildModel = new ChildModel();
		int dimenid = R.dimen.dimen_0;
		String wt = getWidgetType();
		// The same type gives 50px. A previous "1" with this "0" gives 3px, and a previous "0"
		// with this "1" gives 13px. A null or empty previous type leaves 0.
		if (wt.trim().equals(string)) {  //同类型
			dimenid = R.dimen.dimen_50px;
		} else if (!TextUtils.isEmpty(string)) {
			try {
				Integer typeKey = Integer.valueOf(string);
				Integer wt2 = Integer.valueOf(wt);
				switch (typeKey) {
				case 0:  //与0类型比较兼容的view类型  图片类型
					if (wt2 == 0) {
						dimenid = R.dimen.dimen_50px;
					} else {
						dimenid = R.dimen.dimen_13px;
					}
					break;
				case 1:  //与1类型比较兼容的view类型 文字类型
					if (wt2 == 0) {
						dimenid = R.dimen.dimen_3px;
					} else {
						dimenid = R.dimen.dimen_50px;
					}
					break;
				default:
					break;
				}
			} catch (NumberFormatException e) {
				// Reached when either type is not a number, for instance the class name returned
				// by the default getWidgetType.
				dimenid = R.dimen.dimen_50px;
			}

		}
		int dimension = (int) getResources().getDimension(dimenid);
		if (isLeft) {
			mChildModel.setMarginLeft(dimension);
		} else {
			mChildModel.setMarginRight(dimension);
		}
		
	}

	@Override
	public ChildModel getChildModel() {
		return mChildModel;
	}
	/**
	 * 子类中重写
	 */
	
	public String getWidgetType() {
		String name = getClass().getName();
		return name;
	}

	protected void parseAttrs(AttributeSet attrs, int defStyle) {
		// defStyle 3 gives "left3" and -2 gives "right2". A value of 0 leaves key empty, so plain
		// attribute names are read.
		if (defStyle > 0) {
			 key = "left" + defStyle;
		} else if(defStyle < 0){
			key = "right" + Math.abs(defStyle);
		}
	}
}

/*
 * Builds a text label from a parsed Text layout model and can later restyle it from a main-menu
 * entry. The model constructor and initView$ both store the model and run init, which applies
 * text, color, size, gravity, weight and padding. When the model has an id, init also installs a
 * one-shot layout listener that sets the height from the measured width. notify$ then looks up the
 * menu item keyed by that id, overrides the styling from it and binds its click handler. The three
 * plain constructors never set widget or layoutParams, so init and notify$ depend on the model
 * constructor having run.
 */
package com.jh.placerTemplate.placer.widget.textView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.jh.placerTemplate.analytical.layout.model.Text;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.placerTemplate.placer.INotifyData;
import com.jh.placerTemplate.util.NumberUtil;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.menu.clickbinder.MenuBinder;

import java.util.HashMap;

public class TextView extends android.widget.TextView implements INotifyData{

	protected Context context;
	protected Text widget;
	/**
	 * Created only in the model constructor and reused by every init call, which writes its weight
	 * and reinstalls it.
	 */
	private LinearLayout.LayoutParams layoutParams;

	public TextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public TextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public TextView(Context context) {
		super(context);
	}
	
	public TextView(Context context, Widget widget) {
		super(context);
		this.context = context;
		this.widget = (Text) widget;
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		init();
	}
	
	private void init(){
		if(!TextUtils.isEmpty(widget.text)){
			setText(widget.text);
		}
		
		// Color.parseColor throws IllegalArgumentException on a string it can't parse, so a
		// non-empty textColor must be a valid color string; an empty one falls back to black.
		if(!TextUtils.isEmpty(widget.textColor)){
			setTextColor(Color.parseColor(widget.textColor));
		}else{
			setTextColor(Color.parseColor("#000000"));
		}
		
		setTextSize(TypedValue.COMPLEX_UNIT_SP, widget.textSize);
		// Left and right also center vertically; any other value, null included, centers on both
		// axes.
		if("center".equalsIgnoreCase(widget.gravity)){
			setGravity(Gravity.CENTER);
		} else if("left".equalsIgnoreCase(widget.gravity)){
			setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		} else if("right".equalsIgnoreCase(widget.gravity)){
			setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		} else{
			setGravity(Gravity.CENTER);
		}
		
		//设置该view与其他兄弟view的weight值(在同一个布局中的)
		layoutParams.weight = widget.weight;
		
		
		//设置布局间距
		setPadding(widget.paddingLeft + widget.marginLeft,
				widget.paddingTop + widget.marginTop,
				widget.paddingRight + widget.marginRight,
				widget.paddingBottom + widget.marginBottom);
		// Margins are folded into padding inside the view's own bounds, e.g. paddingLeft 4 plus
		// marginLeft 6 gives a left padding of 10 px.
		setLayoutParams(layoutParams);
		
		// A model without an id is hidden with GONE and gets neither the height listener nor the
		// fixed width.
		if(TextUtils.isEmpty(widget.id)){
			setVisibility(GONE);
		}else{
			initSize();
			setWidth(10000);
		}
	}
	//设置该view的高度
	private void initSize(){
		ViewTreeObserver vto=getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){

			private int width;
			private int height;

			@Override
			public void onGlobalLayout() {
				width=getMeasuredWidth();
				if(width!=0){
					// Removed before changing the params, so the relayout that setLayoutParams
					// triggers does not resize again.
					getViewTreeObserver().removeGlobalOnLayoutListener(this);
					height = width;
					if(widget.proportion > 0){
						//高度 = 宽度 * proportion
						height = (int) (width * widget.proportion);
					}
					
					// The cast holds because init installed LinearLayout.LayoutParams.
					LinearLayout.LayoutParams ll=(LinearLayout.LayoutParams) getLayoutParams();
					{
						ll.height = height;
					}
					setLayoutParams(ll);
				}
			}});
		
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	public void notify$() {
		
		MenuControllerImpl mControl = MenuControllerImpl.getInstance();
		// Without a controller, or when the id has no main-menu entry, the view keeps its init
		// styling and gets no click listener.
		if(mControl!=null){
			HashMap<String,JHMenuItem> menu = mControl.getMainMenu();
			if(menu.containsKey(widget.id)){
				JHMenuItem jhmenu = menu.get(widget.id);
				initMenuitem(jhmenu);
				MenuBinder.getInstance(context).setClickListener(this, jhmenu);
			}
		}
		
		
	}

	/**
	 * Blank or null menu values keep the current styling; the size string goes through
	 * NumberUtil.totalNumber, and a result of 0 keeps the current size.
	 */
	private void initMenuitem(JHMenuItem jhmenu) {
		 setText(jhmenu.getName());
		 String colorStr=jhmenu.getTextBackground();
		 if(colorStr!=null&&!TextUtils.isEmpty(colorStr.trim())){
			 setBackgroundColor(Color.parseColor(colorStr.trim()));
		 }
		 String textStr=jhmenu.getTextSize();
		 if(textStr!=null&&!TextUtils.isEmpty(textStr.trim())){
			int textInt= NumberUtil.totalNumber(textStr.trim());
			if(textInt!=0){
				setTextSize(TypedValue.COMPLEX_UNIT_SP,textInt);
			}
		 }
		 String textcolor=jhmenu.getTextColor();
		 if(textcolor!=null&&!TextUtils.isEmpty(textcolor.trim())){
			 setTextColor(Color.parseColor(textcolor.trim()));
		 }
	}

	@Override
	public void reNotify$() {
		
	}

	@Override
	public String getWidgetID() {
		return widget.id;
	}
	
	/**
	 * Rerunning init overwrites any menu styling from notify$ and, for a model with an id, adds
	 * another height listener.
	 */
	@Override
	public void initView$(Widget widget1) {
		widget = (Text) widget1;
		init();
	}

}

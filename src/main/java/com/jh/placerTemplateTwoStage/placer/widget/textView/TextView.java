/*
 * Turns a Text layout model into a styled text view. init applies the text, the color (black when
 * none is given), the size in sp, the gravity, padding plus margin, and a LinearLayout weight. It
 * then either hides the view when the widget has no id, or waits for the first measured width to
 * set its height. Later, notify$ looks the widget id up in the main menu. On a match it binds the
 * menu click listener and lets the menu item's name, background, size and color override the
 * layout values.
 */
package com.jh.placerTemplateTwoStage.placer.widget.textView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.jh.placerTemplate.analytical.layout.model.Text;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.placerTemplate.util.NumberUtil;
import com.jh.placerTemplateTwoStage.placer.WidgetControler;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

import java.util.HashMap;

public class TextView extends com.jh.placerTemplate.placer.widget.textView.TextView {
    /**
     * Created in the model constructor with MATCH_PARENT on both axes; init adds the weight, and
     * initSize later replaces the height.
     */
    private LinearLayout.LayoutParams layoutParams;

    @Override
	protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

	public TextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextView(Context context, Widget widget) {
		super(context);
		this.context = context;
        // The model must be stored before init, which reads every style value from it.
        this.widget = (Text) widget;

		this.layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		init();

    }

    private void init() {

		if(!TextUtils.isEmpty(((Text)widget).text)) {
			setText(((Text) widget).text);
        } 
		if(!TextUtils.isEmpty(((Text)widget).textColor)) {
			setTextColor(Color.parseColor(((Text)widget).textColor));
        } else {

        	setTextColor(Color.parseColor("#000000"));
        	
        }
        setTextSize(TypedValue.COMPLEX_UNIT_SP, ((Text)widget).textSize);
		// Any gravity other than left or right, including null, centers the text both ways.
		if("center".equalsIgnoreCase(((Text)widget).gravity)) {
			setGravity(Gravity.CENTER);
        } else if("left".equalsIgnoreCase(((Text)widget).gravity)) {
			setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        } else if("right".equalsIgnoreCase(((Text) widget).gravity)) {
			setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
		} else {
            setGravity(Gravity.CENTER);
        }

        layoutParams.weight = ((Text)widget).weight;

        // Margins are folded into padding, so paddingLeft 4 with marginLeft 6 gives 10 pixels of
        // left inset inside the view.
        setPadding(((Text)widget).paddingLeft + ((Text)widget).marginLeft,
                ((Text)widget).paddingTop + ((Text)widget).marginTop,
                ((Text)widget).paddingRight + ((Text)widget).marginRight,
                ((Text)widget).paddingBottom + ((Text)widget).marginBottom);

		setLayoutParams(layoutParams);

		// 没有id时隐藏，否则按宽度和比例计算高度
		if(TextUtils.isEmpty(widget.id)){
			setVisibility(GONE);
		}else {
			initSize();
		}
	}

	private void initSize() {
		ViewTreeObserver vto2 = getViewTreeObserver();
        vto2.addOnGlobalLayoutListener (new ViewTreeObserver.OnGlobalLayoutListener() { 
            private int width;
            private int height;
			@Override
			public void onGlobalLayout() {
				width=getMeasuredWidth();
				// Layout passes with zero width are ignored and the listener stays registered; the
				// first non-zero width removes it, so the height is set only once.
				if(width!=0){
					getViewTreeObserver().removeGlobalOnLayoutListener(this); 
					
					height=width;
					// Width 300 with proportion 0.5 gives height 150; a proportion of zero or less
					// keeps the view square at 300.
					if(((Text)widget).proportion > 0){

						height = (int) (width * ((Text) widget).proportion);
					}
					
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
					layoutParams.height=height;
					setLayoutParams(layoutParams);
                } 
            } 
        });
	}

	public TextView(Context context) {
		super(context);
	}

	@Override
	public void notify$() {
		MenuControllerImpl menuController = MenuControllerImpl.getInstance();
		// Without a menu controller the view keeps its layout styling and gets no menu click.
		if(menuController == null){
			return;
		}
		HashMap<String, JHMenuItem> menuMap = menuController.getMainMenu();
		// Only a widget whose id is a key of the main menu is bound and restyled.
		if(menuMap.containsKey(widget.id)){
			JHMenuItem menuItem = menuMap.get(widget.id);
			WidgetControler.getInstance(getContext()).getMenuBinder().setClickListener(this, menuItem);
			initMenuitem(menuItem);
		}
	}

	private void initMenuitem(JHMenuItem menuItem) {
		setText(menuItem.getName());
		String bgColor = menuItem.getTextBackground();
		if(bgColor != null && !TextUtils.isEmpty(bgColor.trim())){
			setBackgroundColor(Color.parseColor(bgColor.trim()));
		}
		String textSize = menuItem.getTextSize();
		if(textSize != null && !TextUtils.isEmpty(textSize.trim())){
			int size = NumberUtil.totalNumber(textSize.trim());
			// A parsed size of 0 leaves the earlier size in place.
			if(size != 0){
				setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
			}
		}
		String textColor = menuItem.getTextColor();
		if(textColor != null && !TextUtils.isEmpty(textColor.trim())){
			setTextColor(Color.parseColor(textColor.trim()));
		}
	}

	@Override
	public String getWidgetID() {
		return widget.id;
	}

}

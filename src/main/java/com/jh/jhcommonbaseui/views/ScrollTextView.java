/*
 * A rounded horizontal strip that shows one line of message text, with a close button on its
 * right. The text sits in a RelativeLayout with a CoverView over its right 50px, and it scrolls as
 * a marquee only when its measured width reaches the view width. setTextThread is meant to run on
 * a background thread: it posts the text to the UI thread, then blocks its caller for a time that
 * grows with the text width. A close press is reported once to the listener set by
 * addShutOpenListner.
 */
package com.jh.jhcommonbaseui.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jh.commonlib.jhcommonbaseui.R;

import java.util.ArrayList;
import java.util.List;

public class ScrollTextView extends LinearLayout {

	private Button button;

	private MarqueeText textView;
	
	public RelativeLayout textrlView;

	private Context context;

	private boolean isShut = false;

	private onShutOpenListner shutListener;

	/**
	 * Text size in px from 12sp. It is applied with COMPLEX_UNIT_PX so it is not scaled twice, and
	 * it is reused to measure message width.
	 */
	public float textSize;

	private int sleepflag = 0;

	public final int TIME_SCROLLER = 3;

	/**
	 * 7.3dp converted to px in initView.
	 */
	public int BUT_PADDING ;

	private boolean isRuning = false;

	/**
	 * Filled by addAllInfo, which appends and keeps duplicates.
	 */
	private final List<String> infos = new ArrayList<String>();

	
	
	public ScrollTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();

	}

	public ScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public ScrollTextView(Context context) {
		super(context);
		this.context = context;
		initView();

	}


	public void addAllInfo (List<String> infos){
		this.infos.addAll(infos);
	}

	/**
	 * textrlView has weight 1, so it takes the row space left after the 22dp button and the 5dp
	 * margins on each side of it.
	 */
	public void initView(){
		BUT_PADDING = dip2px(context,7.3f);
		textSize = sp2px(context,12);
		setBackgroundResource(R.drawable.base_info_msg);
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		textView = new MarqueeText(context);
		textView.setGravity(Gravity.CENTER);
		textView.setSingleLine();
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
		textView.setTextColor(Color.parseColor("#3BA7FE"));
		textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// -1 repeats the marquee without limit.
		textView.setMarqueeRepeatLimit(-1);
		textrlView = new RelativeLayout(context);
		textView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		textrlView.addView(textView);
		CoverView c = new CoverView(context);
		// The cover is 50 raw pixels wide and is not scaled by density.
		RelativeLayout.LayoutParams rllay = new RelativeLayout.LayoutParams(50, RelativeLayout.LayoutParams.MATCH_PARENT);
		rllay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rllay.addRule(RelativeLayout.CENTER_VERTICAL);
		c.setLayoutParams(rllay);
		textrlView.addView(c);
	
		button = new Button(context);
		button.setBackgroundResource(R.drawable.icon_base_shutdown);
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Acts only on the first press. The listener is called before isShut becomes true,
				// so it always receives false.
				if (!isShut) {
					destoryScrollerTextView();
					if (shutListener != null) {
						shutListener.onShutOpen(isShut);
					}
					isShut = true;
				}
			}
		});
		LinearLayout.LayoutParams layoutBtn = new LinearLayout.LayoutParams(dip2px(context,22), dip2px(context,22));
		layoutBtn.setMargins(dip2px(context,5), 0, dip2px(context,5), 0);
		button.setLayoutParams(layoutBtn);
		LinearLayout.LayoutParams layoutTx = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layoutTx.weight = 1;
		layoutTx.leftMargin = dip2px(context,15);
		textrlView.setLayoutParams(layoutTx);
		this.addView(textrlView);
		this.addView(button);
	}

	public void addShutOpenListner(onShutOpenListner listner) {
		this.shutListener = listner;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}


	public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font scale, so the result follows the system font
        // size.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
	
	 public static int dip2px(Context context, float dpValue) {
	        final float scale = context.getResources().getDisplayMetrics().density;
	        return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Only clears isRuning.
	 */
	public void destoryScrollerTextView() {
		isRuning = false;
	}
	
	//测量字符串宽度
	public int getCharacterWidth(String text,float size) {  
	    // Null or empty text measures 0; otherwise a new Paint with the default typeface measures
	    // the text at the given px size.
	    if (null == text || "".equals(text)) {
	    	return 0;
		}
	    Paint paint = new Paint();  
	    paint.setTextSize(size);  
	    int width = (int) paint.measureText(text);  
	    return width;  
	} 

	public void setTextMsg(String s){
		textView.setText(s);
	}
	
	public void  setTextThread(final String s) throws InterruptedException{

		// The width is measured on the calling thread before posting. The final sleep then blocks
		// the caller for 15ms per pixel, so text 200px wide holds it for 3000ms; called on the UI
		// thread, it would freeze the UI for that time.
		final float size = getCharacterWidth(s, textSize);
		
		((Activity)context). runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				try {
					textView.setText(s);
					// Selecting the view is what starts a MARQUEE ellipsize scrolling; text width
					// is compared with the view's width.
					if(size>=textView.getWidth()){
						textView.setSelected(true);
					}else{
						textView.setSelected(false);
					}
				} catch (Exception e) {
				}
			
			}
		});
		
		Thread.sleep((long) (15*size));
	}
	
	/**
	 * Callback for the close button; MessageView uses it to slide the bar back.
	 */
	public interface onShutOpenListner {
		void onShutOpen(boolean isShut);
	}
}

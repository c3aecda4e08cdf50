/*
 * A horizontal bar that shows a single-line marquee text next to a small close button. initView
 * builds the parts once per constructor: a RelativeLayout holding the MarqueeText with a CoverView
 * laid over its right edge, then the button. setTextThread is the feed: it measures the text off
 * the UI thread, posts the text to the UI thread, and then blocks the calling thread for a time
 * based on that width. The button's click hands the closed state to the listener set with
 * addShutOpenListner, and it does so only once.
 */
package com.jh.storeslivecomponent.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jh.jhcommonbaseui.views.MarqueeText;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class ScrollTextView extends LinearLayout {
    public int BUT_PADDING ;
    /**
     * Set to true on the first click of the close button, and never reset, so any later click does
     * nothing.
     */
    @SuppressWarnings("unused")
    private boolean isShut = false;
    private int sleepflag = 0;
    public final int TIME_SCROLLER = 3;

    private MarqueeText textView;
    public RelativeLayout textrlView;
    private Button button;
    private Context context;

    @SuppressWarnings("unused")
	private boolean isRuning = false;
    private final List<String> infos = new ArrayList<String>();

    public ScrollTextView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();

    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    @SuppressWarnings("unused")
	private onShutOpenListner shutOpenListener;

    public void addAllInfo(List<String> info) {
        infos.addAll(info);
    }

    /**
     * Font size in pixels (10 sp times the font scale). It is applied with COMPLEX_UNIT_PX so it
     * is not scaled a second time, and setTextThread measures the text at this same size.
     */
    public float textSize;

    public void initView() {
        // At density 2.0 this is 7.3 × 2.0 = 14.6, which rounds to 15 pixels.
        BUT_PADDING = dip2px(context, 7.3f);
        textSize = sp2px(context, 10f);

        setBackgroundResource(R.drawable.store_info_msg);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);



        textView = new MarqueeText(context);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,textSize);
        textView.setTextColor(Color.parseColor("#3BA7FE"));
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 makes the marquee repeat without end for as long as the view stays
        // selected.
        textView.setMarqueeRepeatLimit(-1);


        textrlView = new RelativeLayout(context);
        textView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
        textrlView.addView(textView);
        // CoverView is laid over the right end of the text as a strip 50 raw pixels wide, not dp.
        // It is added after the text so it is drawn on top.
        CoverView c = new CoverView(context);
        RelativeLayout.LayoutParams rllay = new RelativeLayout.LayoutParams(50,RelativeLayout.LayoutParams.MATCH_PARENT);
        rllay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        c.setLayoutParams(rllay);
        textrlView.addView(c);


        button = new Button(context);
        button.setBackgroundResource(R.drawable.shutdown);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called before isShut is set, so it receives false each time it
                // is called.
                if (isShut == false) {
                    destoryScrollerTextView();
                    if (shutOpenListener != null) {
                        shutOpenListener.onShutOpen(isShut);
                    }
                    isShut = true;
                }
            }

        });
        LinearLayout.LayoutParams layoutBtn = new LinearLayout.LayoutParams(
                dip2px(context, 14f), dip2px(context, 14f));
        layoutBtn.setMargins(dip2px(context, 5f), 0, dip2px(context, 5f), 0);

        button.setLayoutParams(layoutBtn);


        // Weight 1 lets the text area take whatever width remains after the 14 dp button and its 5
        // dp margins on each side. The text area is added first, so the button sits at the right
        // end.
        LinearLayout.LayoutParams layoutTx = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        layoutTx.weight = 1;
        layoutTx.leftMargin = dip2px(context, 15f);
        textrlView.setLayoutParams(layoutTx);
        addView(textrlView);
        addView(button);


    }

    public static interface onShutOpenListner {
        public void onShutOpen(boolean isShut);
    }

    public void addShutOpenListner(onShutOpenListner mlistener) {
        this.shutOpenListener = mlistener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    private int getMeasurePx(int spect, boolean isWidth) {
        int mode = MeasureSpec.getMode(spect);
        int length = MeasureSpec.getSize(spect);
        if (mode != MeasureSpec.EXACTLY) {
            if (isWidth) {
                length = dip2px(context, 259);
            } else {
                length = dip2px(context, 24);
            }
        }
        return length;
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds a positive value to the nearest pixel. For
        // example, 10 sp at scaledDensity 3.0 gives 30.0 + 0.5, which truncates to 30.
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void destoryScrollerTextView() {
        isRuning = false;
    }

    /**
     * Returns 0 for null or "". Otherwise it measures with a fresh default Paint at the given
     * pixel size, so a different typeface on the view can give a different width, and the fraction
     * is truncated.
     */
    public int getCharacterWidth(String text, float fontsize) {
        if (null == text || "".equals(text)) {
            return 0;
        }
        Paint paint = new Paint();
        paint.setTextSize(fontsize);
        return (int) paint.measureText(text);
    }


    /**
     * 设置滚动文字，并按文字宽度阻塞当前线程
     */
    public void setTextThread(final String s)
            throws InterruptedException {

        // The width is measured on the calling thread. The context must be an Activity, or the
        // cast below throws ClassCastException.
        final float size = getCharacterWidth(s, textSize);
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    textView.setText(s);
                    // The marquee is switched on only when the text width reaches the view width.
                    // Selection is what starts a marquee scroll.
                    if (size >= textView.getWidth()) {
                        textView.setSelected(true);
                    } else {
                        textView.setSelected(false);
                    }
                } catch (Exception e) {
                }

            }
        });
        // Blocks for 15 ms per pixel of text width, so a 200-pixel text holds the thread for 3000
        // ms. If this is called on the UI thread, runOnUiThread runs the posted code at once, and
        // this sleep then freezes the UI.
        Thread.sleep((long) (15 * size));

    }


}

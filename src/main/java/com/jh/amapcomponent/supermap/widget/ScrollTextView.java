/*
 * Builds a horizontal banner of a marquee text area with a fixed-width CoverView at its right
 * edge, followed by a small close button. setTextThread posts new text to the UI thread and
 * selects the text view only when the text is at least as wide as the view, which starts the
 * marquee scrolling. It then blocks the calling thread for 15ms per pixel of text width. The close
 * button reports to the single registered listener only on its first tap, then stays shut.
 */
package com.jh.amapcomponent.supermap.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jh.jhcommonbaseui.views.CoverView;
import com.jh.jhcommonbaseui.views.MarqueeText;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class ScrollTextView extends LinearLayout {
    /**
     * Only one listener is kept; addShutOpenListner replaces any earlier one.
     */
    private onShutOpenListner o;

    public interface onShutOpenListner {
        void onShutOpen(boolean isShut);
    }

    private Button button;
    private MarqueeText textView;
    public RelativeLayout textrlView;
    private Context context;
    public int BUT_PADDING;
    public float textSize;
    private boolean isShut = false;
    private int sleepflag = 0;
    public final int TIME_SCROLLER = 3;
    private boolean isRuning = false;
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

    public void addAllInfo(List<String> infos) {
        // Appends to the existing entries without clearing them, so repeated calls keep every
        // earlier string.
        this.infos.addAll(infos);
    }

    /**
     * 初始化自定义View
     */
    public void initView() {
        BUT_PADDING = dip2px(context, 7.3f);
        // Converted with sp2px so the size follows the user's font scale. setTextSize uses
        // COMPLEX_UNIT_PX on the next lines, so it is not scaled a second time.
        textSize = sp2px(context, 10);
        setBackgroundResource(R.drawable.store_info_msg);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        textView = new MarqueeText(context);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(Color.parseColor("#3BA7FE"));
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 makes the marquee repeat forever while the view stays selected.
        textView.setMarqueeRepeatLimit(-1);
        textrlView = new RelativeLayout(context);
        textView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        textrlView.addView(textView);

        CoverView c = new CoverView(context);
        // The width is 50 raw pixels, not dp, so the cover's on-screen width changes with screen
        // density.
        RelativeLayout.LayoutParams rllay = new RelativeLayout.LayoutParams(50, RelativeLayout.LayoutParams.MATCH_PARENT);
        rllay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        c.setLayoutParams(rllay);
        textrlView.addView(c);

        button = new Button(context);
        button.setBackgroundResource(R.drawable.shutdown);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets isShut before it is flipped, so it always receives false.
                // Later taps skip the whole block.
                if (!isShut) {
                    destoryScrollerTextView();
                    if (o != null) {
                        o.onShutOpen(isShut);
                    }
                    isShut = true;
                }
            }
        });
        LayoutParams layoutBtn = new LayoutParams(dip2px(context, 14), dip2px(context, 14));

        layoutBtn.setMargins(dip2px(context, 5), 0, dip2px(context, 5), 0);
        button.setLayoutParams(layoutBtn);

        LayoutParams layoutTx = new LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // With weight 1, the text area takes the width left over beside the 14dp button and its
        // margins.
        layoutTx.weight = 1.0f;
        layoutTx.leftMargin = dip2px(context, 15);
        textrlView.setLayoutParams(layoutTx);

        addView(textrlView);
        addView(button);

    }

    public void addShutOpenListner(onShutOpenListner o) {
        this.o = o;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int getMeasurePx(int widthMeasureSpec, boolean isWidth) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int length = MeasureSpec.getSize(widthMeasureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            if (isWidth) {
                length = dip2px(context, 259);
            } else {
                length = dip2px(context, 24);
            }
        }
        return length;
    }

    /**
     * Rounds to the nearest pixel; for example, 10sp at a scaledDensity of 3 gives 30 + 0.5 =
     * 30.5, truncated to 30.
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int)(spValue * fontScale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(pxValue / scale + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5f);
    }

    public void destoryScrollerTextView() {
        isRuning = false;
    }

    // 获取字符串长度
    public int getCharacterWidth(String text, float size) {
        // Null or empty text measures as 0, so setTextThread then sleeps 0ms.
        if (null == text || "".equals(text))
            return 0;
        int width = 0;
        Paint paint = new Paint();
        paint.setTextSize(size);
        // Measured with a new Paint that has only the text size set.
        width = (int)paint.measureText(text); // 得到总体长度
        return width;
    }

    /**
     * Must be called off the UI thread: the width is measured on the caller, the text is set
     * through the Activity's runOnUiThread, and then the caller sleeps. Before the view is laid
     * out, getWidth returns 0, so any non-empty text is selected.
     */
    public void setTextThread(final String s) throws InterruptedException {
        final float size = getCharacterWidth(s, textSize);
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any exception thrown while setting the text or selection is swallowed, so a
                // failure here leaves the old text and selection in place.
                try {
                    textView.setText(s);
                    // The measured text width is compared against the view width. A value at or
                    // above it selects the view so the marquee starts scrolling.
                    if (size >= textView.getWidth()) {
                        textView.setSelected(true);
                    } else {
                        textView.setSelected(false);
                    }

                } catch (Exception e) {

                }
            }
        });
        // Blocks the caller for 15ms per pixel of text width; for example, 200px of text holds the
        // polling thread for 3000ms before it can continue.
        Thread.sleep((long)(15.0f * size));
    }
}

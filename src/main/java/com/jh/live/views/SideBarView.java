package com.jh.live.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The letter bar at the side of the area list. "!" stands for the current area, "$" for the
 * recent areas and "&" for all of the country (drawn as short labels), then the letters A to Z.
 * Touching or dragging over it reports the letter under the finger and shows it in the text view
 * given by setTextView while the finger is down.
 */
public class SideBarView extends View {

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	private static final String ALL_AREA = "&";

	private List<String> letters = new ArrayList<String>(Arrays.asList("!", "$", ALL_AREA, "A", "B", "C", "D", "E",
			"F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"));
	private OnTouchingLetterChangedListener listener;
	private TextView textView;
	private int choose = -1;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBarView(Context context) {
		this(context, null);
	}

	public SideBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	public void removeAllAreaIcon() {
		letters.remove(ALL_AREA);
		invalidate();
	}

	private String label(String letter) {
		return "!".equals(letter) ? "定位" : "$".equals(letter) ? "最近" : ALL_AREA.equals(letter) ? "全国" : letter;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float itemHeight = (float) getHeight() / letters.size();
		paint.setTextSize(Math.min(itemHeight * 0.6f, getWidth() / 2.5f));
		for (int i = 0; i < letters.size(); i++) {
			paint.setColor(i == choose ? Color.parseColor("#FF6600") : Color.parseColor("#666666"));
			canvas.drawText(label(letters.get(i)), getWidth() / 2f, itemHeight * i + itemHeight * 0.7f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int index = (int) (event.getY() / getHeight() * letters.size());
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			choose = -1;
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
		} else if (index != choose && index >= 0 && index < letters.size()) {
			choose = index;
			String letter = letters.get(index);
			if (listener != null) {
				listener.onTouchingLetterChanged(letter);
			}
			if (textView != null) {
				textView.setText(label(letter));
				textView.setVisibility(View.VISIBLE);
			}
		}
		invalidate();
		return true;
	}
}

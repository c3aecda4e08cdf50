/*
 * Footer view for a list that shows an end-of-list message or an empty-list message, or hides
 * itself, depending on the status code set.
 */
package com.jh.qgp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

public class FooterView extends LinearLayout {
	private TextView textView;
	public final static int HIDE = 0x0;
	public final static int NO_MORE = 0x1;
	public final static int NO_DATA = 0x2;
	private Context mContext;

	public FooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public FooterView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	private void init() {
		LayoutInflater.from(mContext).inflate(
				R.layout.qgp_list_foot_view, this, true);
		textView = (TextView) findViewById(R.id.footview_text);
		// Passing null still makes the layout clickable, with no action attached.
		setOnClickListener(null);
	}

	public void setStatus(int status) {
		// The code is stored even when it matches no case; the text and visibility then stay as
		// they were.
		curStatus = status;
		switch (status) {
		case HIDE:
			setVisibility(View.GONE);
			break;

		case NO_MORE:
			textView.setText("亲，看完了");
			setVisibility(View.VISIBLE);
			break;

		case NO_DATA:
			textView.setText("当前无数据");
			setVisibility(View.VISIBLE);
			break;
		}
	}

	public int getStatus() {
		return curStatus;
	}

	private int curStatus;
}

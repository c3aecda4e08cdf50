package com.talrinor.wepay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Title bar of the pay screens: close button, title and an operate button. */
public class CPActionBar extends LinearLayout {
	private final Button closeButton;
	private final TextView titleText;
	private final Button operateButton;
	private KeyboardController keyboard = null;
	private View.OnClickListener operateListener = null;

	public CPActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		closeButton = new Button(context);
		closeButton.setText("\u00d7");
		titleText = new TextView(context);
		titleText.setGravity(Gravity.CENTER);
		operateButton = new Button(context);
		operateButton.setVisibility(GONE);
		addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(operateButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		operateButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (keyboard != null) {
					keyboard.hide();
				}
				if (operateListener != null) {
					operateListener.onClick(v);
				}
			}
		});
	}

	public void setTitleText(CharSequence title) {
		titleText.setText(title);
	}

	public void setOperateText(String text) {
		operateButton.setText(text);
	}

	public void setOperateVisibility(int visibility) {
		operateButton.setVisibility(visibility);
	}

	public void setOperateEnabled(boolean enabled) {
		operateButton.setEnabled(enabled);
	}

	public boolean isOperateEnabled() {
		return operateButton.isEnabled();
	}

	public void showOperateButton() {
		operateButton.setVisibility(VISIBLE);
	}

	/** Back to the state before input: disabled until the fields are filled again. */
	public void resetOperate() {
		operateButton.setEnabled(false);
	}

	public void setOperateClickListener(View.OnClickListener listener) {
		operateListener = listener;
	}

	public void setCloseClickListener(View.OnClickListener listener) {
		closeButton.setOnClickListener(listener);
	}

	public void setKeyboard(KeyboardController keyboard) {
		this.keyboard = keyboard;
	}
}

package com.jh.qgp.goods.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.qgp.goods.callback.ISaveAppoint;

/**
 * The dialog of a goods appointment: shows the verify code image (a tap on it fetches a new one),
 * takes the typed code and submits it through ISaveAppoint.
 */
public class AppointmentDialog extends Dialog implements View.OnClickListener {
	private ISaveAppoint saveAppoint;
	private ImageView verifyImage;
	private EditText verifyCode;
	private Button submit;

	public AppointmentDialog(Context context, ISaveAppoint saveAppoint) {
		super(context);
		this.saveAppoint = saveAppoint;
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad);
		TextView title = new TextView(context);
		title.setText("请输入验证码完成预约");
		title.setGravity(Gravity.CENTER);
		root.addView(title);
		verifyImage = new ImageView(context);
		verifyImage.setContentDescription("看不清，换一张");
		verifyImage.setOnClickListener(this);
		root.addView(verifyImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pad * 3));
		verifyCode = new EditText(context);
		verifyCode.setHint("验证码");
		verifyCode.setSingleLine(true);
		root.addView(verifyCode);
		submit = new Button(context);
		submit.setText("提交预约");
		submit.setOnClickListener(this);
		root.addView(submit);
		setContentView(root);
		setCanceledOnTouchOutside(false);
	}

	/** Shows the verify code image from its bytes. */
	public void setVerifyCodeByteData(byte[] data) {
		if (data != null && data.length > 0) {
			verifyImage.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
		}
	}

	public void clearVerifyCode() {
		verifyCode.setText("");
	}

	@Override
	public void onClick(View v) {
		if (v == verifyImage) {
			saveAppoint.getVerifyCode();
		} else if (v == submit) {
			String code = verifyCode.getText().toString().trim();
			if (TextUtils.isEmpty(code)) {
				Toast.makeText(getContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
				return;
			}
			saveAppoint.saveAppoint(code);
		}
	}
}

package com.jh.live.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

/**
 * Tells the user what a report to the boss earned: the server's message and the points, with a
 * button to share, one to put it off and one to close. Each button closes the dialog first and
 * then calls the OnSharedClick callback, if one is set.
 */
public class ToBossJFDialog extends Dialog implements View.OnClickListener {
	private Context context;

	public ToBossJFDialog(Context context) {
		super(context, R.style.Dialog_Fullscreen_toBoss);
		this.context = context;
	}

	public void showJF(String sourceMsg, String jf) {
		View v = LayoutInflater.from(context).inflate(R.layout.live_toboss_jf_layout, null);
		setContentView(v);
		((TextView) v.findViewById(R.id.tv_toboss_jf_msg)).setText(sourceMsg);
		TextView count = (TextView) v.findViewById(R.id.tv_toboss_jf_count);
		count.setText(jf);
		count.setVisibility(TextUtils.isEmpty(jf) ? View.GONE : View.VISIBLE);
		v.findViewById(R.id.btn_shared).setOnClickListener(this);
		v.findViewById(R.id.btn_nospeak).setOnClickListener(this);
		v.findViewById(R.id.btn_exit).setOnClickListener(this);
		show();
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (onSharedClick == null) {
			return;
		}
		if (v.getId() == R.id.btn_shared) {
			onSharedClick.onShared(this);
		} else if (v.getId() == R.id.btn_nospeak) {
			onSharedClick.onNoSpeak(this);
		} else {
			onSharedClick.onExit(this);
		}
	}

	public interface OnSharedClick {
		public void onExit(ToBossJFDialog dialog);

		public void onShared(ToBossJFDialog dialog);

		public void onNoSpeak(ToBossJFDialog dialog);
	}

	private OnSharedClick onSharedClick;

	public void setOnSharedClick(OnSharedClick onSharedClick) {
		this.onSharedClick = onSharedClick;
	}
}

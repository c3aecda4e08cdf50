/*
 * Shows a small focusable popup with three tappable rows and passes the tapped row to one
 * registered listener after closing itself. The constructor inflates the layout, points each row's
 * clicks at this class, sizes the window to its content, lets outside touches close it and gives
 * it a transparent background. Callers then set a listener and show the popup with showAtLocation.
 */
package com.jh.live.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.pelmedor.commonlib.R;

public class LivePatroPopupWindow extends PopupWindow implements View.OnClickListener {
	private View mView;
	private OnItemClickListener mOnItemClickListener;
	
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
	}
	
	public LivePatroPopupWindow(Activity context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(
				R.layout.live_operate_pop_layout, null);
		RelativeLayout rlExport = (RelativeLayout) mView.findViewById(R.id.rl_export);
		rlExport.setOnClickListener(this);
		RelativeLayout rlExportHistory = (RelativeLayout) mView.findViewById(R.id.rl_export_histroy);
		rlExportHistory.setOnClickListener(this);
		RelativeLayout rlExportEdit = (RelativeLayout) mView.findViewById(R.id.rl_export_edite);
		rlExportEdit.setOnClickListener(this);
		this.setContentView(mView);
		this.setWidth(LayoutParams.WRAP_CONTENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		this.setBackgroundDrawable(dw);
	}
	
	@Override
	public void onClick(View v) {
		// The popup closes before the listener runs. The listener gets the tapped row's view and
		// can tell rows apart by its id. With no listener set, a tap only closes the popup.
		dismiss();
		if (mOnItemClickListener != null) {
			mOnItemClickListener.setOnItemClick(v);
		}
	}
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}
	
	/**
	 * The caller implements this to react to a row tap; v is one of the three row layouts wired in
	 * the constructor.
	 */
	public interface OnItemClickListener {
		public void setOnItemClick(View v);
	}

}

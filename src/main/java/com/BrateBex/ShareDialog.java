/*
 * Wraps the share component's view in a full-width dialog anchored to the bottom, whose cancel
 * button dismisses it. The view is looked up through ImplerControl at construction. When no
 * IGetView implementation is found, the dialog gets no content and getShareView returns null.
 */
package com.BrateBex;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.jh.component.getImpl.ImplerControl;
import com.jh.publicshareinterface.callback.cancleButton;
import com.jh.publicshareinterface.interfaces.IGetView;
import com.jh.publicshareinterface.interfaces.IshareView;
import com.pelmedor.commonlib.R;

/**
 * @describe：评论详情页面分享弹出框
 */
public class ShareDialog extends Dialog {
	private IshareView shareView;

	public ShareDialog(Context context) {
		super(context,R.style.dialog_news_style);
		// The implementation must return an object that is both an IshareView and a View, since it
		// is cast to both below.
		IGetView getView = (IGetView) ImplerControl.getInstance().getImpl(
				"share", "IGetView", null);

		if (getView != null) {
			shareView = (IshareView) getView.getShareView(context);
			shareView.setHideCancel();          //隐藏ShareView收起布局
			// Tapping the share view's own cancel button closes this dialog.
			shareView.setCancleButton(new cancleButton() {
				@Override
				public void click() {
					dismiss();
				}
			});      //设置Dialog的取消按钮
			shareView.setGridView(4, 10);  //设置分享app图标的显示行列
			((View)shareView).setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.popup_corners_bg));
			setContentView((View) shareView);
			getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.WRAP_CONTENT);
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			Display d = wm.getDefaultDisplay();
			int dialogwidth = d.getWidth();
			WindowManager.LayoutParams lps = getWindow().getAttributes();
			lps.width = dialogwidth;
			getWindow().setAttributes(lps);
			getWindow().setGravity(Gravity.BOTTOM);
			getWindow().setWindowAnimations(
					R.style.dialog_news_bottom_enterandout);
			setContentView((View) shareView);
		}
	}

	/**
	 * Returns null when the share component was unavailable at construction.
	 */
	public IshareView getShareView() {
		return shareView;
	}
}

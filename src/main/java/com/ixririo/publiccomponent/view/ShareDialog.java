/*
 * Shows a full-width dialog anchored to the bottom of the screen. Its whole content is a share
 * panel, looked up once at construction from the component registry under the keys "share" and
 * "IGetView". If that lookup returns null, shareView stays null and the dialog gets no content. In
 * that case both setters do nothing and checkSupportShare returns false. Otherwise every public
 * method forwards to the panel, so callers hand over share content and the short-URL callback
 * after construction.
 */
package com.ixririo.publiccomponent.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.jh.component.getImpl.ImplerControl;
import com.jh.publicshareinterface.callback.cancleButton;
import com.jh.publicshareinterface.interfaces.IGetView;
import com.jh.publicshareinterface.interfaces.IShareResult;
import com.jh.publicshareinterface.interfaces.IshareView;
import com.pelmedor.commonlib.R;

public class ShareDialog extends Dialog {
	/**
	 * Null whenever the registry had no IGetView implementation; every method checks it before
	 * use.
	 */
	private IshareView shareView;
	
	public ShareDialog(Context context) {
		super(context, R.style.dialog_style);
		IGetView getView = (IGetView) ImplerControl.getInstance().getImpl(
				"share", "IGetView", null);
		if(getView != null){
			shareView =  getView.getShareView(context);
			shareView.setHideCancel();
			// The panel's cancel callback dismisses this dialog, so closing is handled here rather
			// than by the panel.
			shareView.setCancleButton(new cancleButton() {
				
				@Override
				public void click() {
					ShareDialog.this.dismiss();
				}
			});
			shareView.setGridView(4, 10);
			((View)shareView).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.popup_corners_bg));
			setContentView((View)shareView);
			
			this.getWindow().setLayout(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display d = wm.getDefaultDisplay();
			// The width is set again to the default display's width in pixels before the window is
			// anchored to the bottom with the enter and exit animation style.
			LayoutParams lp = this.getWindow().getAttributes();
			lp.width = d.getWidth();// 设置Dialog的宽度
			this.getWindow().setAttributes(lp);
			this.getWindow().setGravity(Gravity.BOTTOM);
			this.getWindow().setWindowAnimations(
					R.style.dialog_bottom_enterandout);
			setContentView((View)shareView);
		}
		
	}
	/**
	 * 设置分享的内容
	 * @param shareWebPageUrl
	 * @param shareTitle
	 * @param shareContent
	 * @param shareImageUrl
	 * @param shareMessage
	 * @param shareAppName
	 * @param result
	 */
	public void setShareContent(String shareWebPageUrl,String shareTitle, String shareContent, String shareImageUrl, String shareMessage, String shareAppName, IShareResult result){
		if(shareView!=null){
			shareView.setShareContent(shareWebPageUrl, shareTitle, shareContent, shareImageUrl, shareMessage, shareAppName, result, 3, 4);
		}
	}
	
	/**
	 * 是否支持分享
	 * @return
	 */
	public boolean checkSupportShare(){
		if(shareView!=null){
		return shareView.checkSupportShare();
		}
		// No panel was obtained, so sharing is reported as unsupported.
		return false;
	}
	/**
	 * 设置获取短链接内容的回调
	 * @param getShortUrlContent
	 */
	public void setGetShortUrlContent(IshareView.IShareShortUrlContent getShortUrlContent){
		if(shareView!=null){
			shareView.setGetShortUrlContent(getShortUrlContent);
		}
	}
}

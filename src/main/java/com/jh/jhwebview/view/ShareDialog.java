/*
 * Shows a share panel in a dialog pinned to the bottom of the screen. The panel is looked up at
 * runtime through ImplerControl under "share"/"IGetView". The constructor builds and styles the
 * panel and sizes the window, and the public methods pass calls on to the panel. If no
 * implementation is registered, shareView stays null and the dialog has no content. In that case
 * setShareContent does nothing and checkSupportShare returns false.
 */
package com.jh.jhwebview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;

import com.jh.component.getImpl.ImplerControl;
import com.jh.publicshareinterface.callback.cancleButton;
import com.jh.publicshareinterface.interfaces.IGetView;
import com.jh.publicshareinterface.interfaces.IShareResult;
import com.jh.publicshareinterface.interfaces.IshareView;
import com.pelmedor.commonlib.R;

public class ShareDialog extends Dialog
{
	/**
	 * Null when the share component lookup returned nothing. Otherwise it is both the dialog's
	 * content view and the target of every forwarded call.
	 */
	private IshareView shareView;
	
	public IshareView getShareView() {
		return shareView;
	}

	public ShareDialog(Context context) {
		super(context, R.style.dialog_nor_style);
		
		// When this lookup returns null, the constructor returns early, so the dialog keeps its
		// theme but gets no content, size, gravity or animation.
		IGetView getView = (IGetView) ImplerControl.getInstance().getImpl("share", "IGetView", null);
		if (getView == null)
			return;
		shareView = getView.getShareView(context);
		shareView.setHideCancel();
		// The panel's own cancel button closes this dialog rather than only hiding the panel.
		shareView.setCancleButton(new cancleButton() {

			@Override
			public void click() {
				dismiss();
			}
		});
		shareView.setGridView(4, 10);
		((View)shareView).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.popup_corners_bg));
		setContentView((View)shareView);
		// The layout request alone may leave margins from the dialog theme, so the width is then
		// set explicitly to the display width in pixels. For example, a 1080-pixel-wide display
		// gives a 1080-pixel-wide window.
		getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int screenWidth = display.getWidth();
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.width = screenWidth;
		getWindow().setAttributes(wmlp);
		// Anchors the window to the bottom edge of the screen instead of the centered default.
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setWindowAnimations(R.style.dialog_nor_bottom_enterandout);
		
		 setContentView((View) shareView); 
	}
	
	
	/**
	 * 设置分享的内容
	 * @param shareWebPageUrl   url地址（必填）
	 * @param shareTitle   分享标题（必填）
	 * @param shareContent 分享的内容（必填）
	 * @param shareImageUrl  分享的图片地址
	 * @param shareMessage  分享指定微信或微信圈的内容
	 * @param shareAppName  分享的应用名称
	 * @param shareResult  分享回调
	 */
	public void setShareContent(String shareWebPageUrl,String shareTitle,String shareContent,String shareImageUrl,String shareMessage,String shareAppName,IShareResult shareResult){
		// Does nothing when there is no share panel, so callers can call it without checking
		// first.
		if(shareView!=null)
			shareView.setShareContent(shareWebPageUrl, shareTitle, shareContent, shareImageUrl, shareMessage, shareAppName, shareResult,3,4);
	}
	
	/**
	 * 是否支持分享
	 * @return true 支持  false不支持
	 */
	public boolean checkSupportShare(){
		// Reports false when no share component was found, so callers can hide share entry points.
		if(shareView!=null){
			return shareView.checkSupportShare();
		}
		return false;
	}
	
	public void setGetShortUrlContent(IshareView.IShareShortUrlContent shareShortUrlContent){
		shareView.setGetShortUrlContent(shareShortUrlContent);
	}
}

/*
 * A dialog anchored to the bottom of the screen that hosts a share view looked up in the component
 * registry under "share"/"IGetView". When an implementation is found, its cancel button is hidden
 * and cancelling is wired to dismiss this dialog. The view also gets a grid setup and a rounded
 * background. The window is then stretched to the screen width and animated in from the bottom.
 * When no implementation is registered, the dialog gets no content view.
 */
package com.jh.common.share;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.jh.component.getImpl.ImplerControl;
import com.jh.publicshareinterface.callback.cancleButton;
import com.jh.publicshareinterface.interfaces.IGetView;
import com.jh.publicshareinterface.interfaces.IShareDialog;
import com.pelmedor.commonlib.R;

/**
 * 
 * @Description:分享的dialog
 * 
 */

public class ShareDialog extends IShareDialog {

	public ShareDialog(final Context context) {
		super(context, R.style.dialog_share_style);
		IGetView impl = (IGetView) ImplerControl.getInstance().getImpl("share", "IGetView", null);
		if(impl!=null){
			shareView = impl.getShareViewNew(context);
             shareView.setHideCancel();
			shareView.setCancleButton(new cancleButton(){

                @Override
                public void click() {
                    // Dismisses this dialog, not the share view alone, so cancelling closes the
                    // whole window.
                    ShareDialog.this.dismiss();
                }});
			shareView.setGridView(3, 10);
			((View)shareView).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.popup_corners_bg));
			this.setContentView((View) shareView);
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			Display d = wm.getDefaultDisplay();
			int winWidth = d.getWidth(); // 设置窗口宽度为屏幕宽度
			// 设置对话框的宽度
			WindowManager.LayoutParams wmlp = getWindow().getAttributes();
			wmlp.width = winWidth;
			getWindow().setAttributes(wmlp);
			getWindow().setGravity(Gravity.BOTTOM); // 设置此窗口从底部弹出
			getWindow().setWindowAnimations(R.style.dialog_share_bottom_enterandout);
			// The content view is set again after the window attributes, gravity and animation
			// have been applied.
			setContentView((View)shareView);
		}
	}
	
	

}
